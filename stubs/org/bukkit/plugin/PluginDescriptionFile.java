// Stand-in for Bukkit's PluginDescriptionFile: the plugin's plugin.yml.
package org.bukkit.plugin;

import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Unlike Bukkit's, this class extends FileConfiguration.
 */
public class PluginDescriptionFile extends FileConfiguration {

    public PluginDescriptionFile(Map<String, Object> root) {
        super(root);
    }

    public String getName() {
        return getString("name");
    }

    public String getVersion() {
        return get("version").toString();
    }
}
