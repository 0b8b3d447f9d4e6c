// Stand-in for a Minecraft server: enables PluginHider, then takes one player's chat from standard input.
// Its arguments are the player's permissions.
package org.bukkit;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import cz.dralero.pluginhider.Main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;

public class StandInServer {

    public static void main(String[] args) {
        enable();
        Player player = new Player(List.of(args));
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> chat(player, line));
    }

    public static void enable() {
        Bukkit.pluginManager = new PluginManager();
        ProtocolLibrary.protocolManager = new ProtocolManager();
        new Main().onEnable();
    }

    public static void chat(Player player, String line) {
        if (line.startsWith("tab ")) {
            PacketEvent event = new PacketEvent(PacketType.Play.Client.TAB_COMPLETE, player, new PacketContainer(line.substring(4)));
            ProtocolLibrary.getProtocolManager().receive(event);
            System.out.println(event.isCancelled() ? "Tab cancelled" : "Tab completes");
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            String[] split = line.substring(1).split(" ");
            PluginCommand command = Bukkit.commands.get(split[0].toLowerCase());
            // A label no plugin registered is only echoed here, whether or not the server knows
            // it; a real server would run it or report it as unknown.
            if (command == null) {
                System.out.println("Server runs " + line);
            } else if (!command.getExecutor().onCommand(player, command, split[0], Arrays.copyOfRange(split, 1, split.length))) {
                player.sendMessage(command.getUsage().replace("<command>", split[0]));
            }
        }
    }
}
