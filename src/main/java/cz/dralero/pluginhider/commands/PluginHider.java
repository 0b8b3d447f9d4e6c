/*
 * Handles the plugin's command: reload from a sender with the right permission rereads the config,
 * calls refreshCommands on the packets object and sends the configured confirmation.
 */
package cz.dralero.pluginhider.commands;

import cz.dralero.pluginhider.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PluginHider implements CommandExecutor {

    Main main;

    public PluginHider(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any other arguments, or a sender without PluginHider.reload, return false, so the server
        // answers with the command's plugin.yml usage.
        if (args.length == 1 && args[0].equalsIgnoreCase("reload") && sender.hasPermission("PluginHider.reload")) {
            main.reloadConfig();
            main.getPackets().refreshCommands();
            // Each & becomes §, the Minecraft color-code marker.
            sender.sendMessage(main.getBasicManager().getPrefix() + main.getConfig().getString("Messages.Reload").replace("&", "§"));
            return true;
        }
        return false;
    }
}
