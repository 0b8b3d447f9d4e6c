// Stand-in for Bukkit's entry point to the server.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import org.bukkit.command.PluginCommand;
import org.bukkit.help.HelpMap;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

    /**
     * Bukkit has no such map; here plugin commands are kept by lowercase name.
     */
    public static final Map<String, PluginCommand> commands = new HashMap<>();
    @Getter
    static PluginManager pluginManager;
    @Getter
    static HelpMap helpMap = new HelpMap();
    @Getter
    static BukkitScheduler scheduler = new BukkitScheduler();
}
