// Stand-in for Bukkit's PluginCommand: a plugin.yml command.
package org.bukkit.command;

import lombok.Data;

@Data
public class PluginCommand implements Command {

    final String usage;
    CommandExecutor executor;
}
