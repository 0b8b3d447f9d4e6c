// Stand-in for Bukkit's help index: a few of the server's own commands and each plugin.yml command.
package org.bukkit.help;

import java.util.Set;

import org.bukkit.Bukkit;

public class HelpMap {

    public HelpTopic getHelpTopic(String name) {
        name = name.toLowerCase();
        return Set.of("/list", "/help", "/?", "/pl", "/plugins", "/version", "/ver", "/about").contains(name) || Bukkit.commands.containsKey(name.substring(1)) ? new HelpTopic() : null;
    }
}
