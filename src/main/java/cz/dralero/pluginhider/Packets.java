/*
 * Hides server commands from players at two points. A ProtocolLib listener cancels incoming
 * tab-complete packets, and Bukkit command-preprocess handlers reject typed commands. Both points
 * read the shared blockedCommands list, which refreshCommands rebuilds from fixed labels plus an
 * optional config list. The PluginHider.bypass permission exempts a player from tab and
 * blocked-command filtering only while BasicManager reports bypass enabled. The unknown-command
 * handler applies to every player.
 */
package cz.dralero.pluginhider;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.Plugin;

public class Packets implements Listener {

    Main main;
    /**
     * Labels without the leading slash, some namespaced such as bukkit:pl. Duplicates are harmless
     * because both matchers stop at the first hit.
     */
    ArrayList<String> blockedCommands;

    public Packets(Main main) {
        this.main = main;
        blockedCommands = new ArrayList<>();

        refreshCommands();
    }

    /**
     * Clears and refills in place, so a later call rereads the config. Custom entries are added
     * exactly as written, and both matchers compare them case-insensitively.
     */
    public void refreshCommands(){
        blockedCommands.clear();
        blockedCommands.add("plugins");
        blockedCommands.add("pl");
        blockedCommands.add("bukkit:plugins");
        blockedCommands.add("bukkit:pl");
        blockedCommands.add("?");
        blockedCommands.add("bukkit:help");
        blockedCommands.add("bukkit:?");
        blockedCommands.add("minecraft:?");
        blockedCommands.add("minecraft:help");
        blockedCommands.add("version");
        blockedCommands.add("ver");
        blockedCommands.add("icanhasbukkit");
        blockedCommands.add("bukkit:ver");
        blockedCommands.add("bukkit:version");
        blockedCommands.add("about");
        blockedCommands.add("bukkit:about");
        blockedCommands.add("bukkit:about");
        if (main.getConfig().getBoolean("Custom-Blocked-Commands.Enabled")){
            blockedCommands.addAll(main.getConfig().getStringList("Custom-Blocked-Commands.List"));
        }
    }

    public void protocol(Main main) {
        tabComplete(ProtocolLibrary.getProtocolManager(), main);
    }

    public void tabComplete(ProtocolManager protocolManager, Plugin plugin) {
        protocolManager.addPacketListener(new PacketAdapter(plugin, ListenerPriority.NORMAL, PacketType.Play.Client.TAB_COMPLETE) {
            @EventHandler(priority = EventPriority.HIGHEST)
            @Override
            public void onPacketReceiving(PacketEvent event) {
                if (event.getPacketType() == PacketType.Play.Client.TAB_COMPLETE) {
                    try {
                        // Checked before the buffer is read, so bypass players keep full
                        // completion.
                        if (main.getBasicManager().isBypass() && event.getPlayer().hasPermission("PluginHider.bypass")) {
                            return;
                        }

                        // The packet's first String field holds the text typed so far. It is
                        // lowercased so "/PL " and "/pl " match alike.
                        String buffer = event.getPacket().getSpecificModifier(String.class).read(0).toLowerCase();

                        // The second test does not use s, so any buffer without a space is
                        // cancelled on the first iteration. If the list is empty, the loop never
                        // runs and nothing is cancelled.
                        for (String s : blockedCommands) {
                            // A buffer like "/pl x" is cancelled by the first test. A bare label
                            // with no space, such as "/he", is cancelled by the second test even
                            // when it is not listed.
                            if ((buffer.startsWith("/" + s.toLowerCase() + " ") && !buffer.contains("  "))
                                    || (buffer.startsWith("/") && !(buffer.contains(" ")))) {
                                event.setCancelled(true);
                                break;
                            }
                        }

                    } catch (Exception e) {
                        // Any exception is only printed, and the packet then goes through
                        // uncancelled.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onUnknownMessage(PlayerCommandPreprocessEvent event) {
        // Skips messages already cancelled earlier. When this runs after onCommand, a blocked
        // command is therefore not also reported as unknown.
        if (!(event.isCancelled())) {
            final Player player = event.getPlayer();
            if (event.getMessage().startsWith("/")) {
                String[] split = event.getMessage().split(" ");
                // split[0] keeps the slash, so "/foo bar" looks up "/foo". A command with no help
                // topic yields null and is answered as unknown.
                HelpTopic topic = Bukkit.getHelpMap().getHelpTopic(split[0]);
                if (topic == null) {
                    player.sendMessage(main.getBasicManager().getPrefix() + main.getConfig().getString("Messages.UnknownCommand").replace("&", "§"));
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();

        if (!event.isCancelled()) {
            if (main.getBasicManager().isBypass() && event.getPlayer().hasPermission("PluginHider.bypass")) return;
            if (event.getMessage().startsWith("/")) {
                // substring(1) drops the slash, so "/Bukkit:PL foo" tests "Bukkit:PL", which
                // matches the label bukkit:pl case-insensitively.
                String[] split = event.getMessage().substring(1).split(" ");
                for (String command : blockedCommands) {
                    if (split[0].equalsIgnoreCase(command)) {
                        // The configured text has & turned into § colour codes. Cancelling
                        // afterwards stops the command from running.
                        player.sendMessage(main.getBasicManager().getPrefix() + main.getConfig().getString("Messages.BlockedCommand").replace("&", "§"));
                        event.setCancelled(true);
                        break;
                    }
                }
            }
        }
    }
}
