// Stand-in for Bukkit's JavaPlugin: plugin.yml from the class path, config in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;

import lombok.Getter;
import lombok.SneakyThrows;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    @Getter
    final PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(getClass().getResourceAsStream("/plugin.yml")));
    @Getter
    final Logger logger = Logger.getLogger(description.getName());
    final File file = new File("plugins/" + description.getName(), "config.yml");
    FileConfiguration config;

    public abstract void onEnable();

    @SneakyThrows
    public void saveDefaultConfig() {
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
        }
    }

    @SneakyThrows
    public void reloadConfig() {
        // A missing file throws here, and the jar's config.yml supplies no defaults, unlike
        // Bukkit.
        config = new FileConfiguration(new Yaml().load(Files.readString(file.toPath())));
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public PluginCommand getCommand(String name) {
        // Creates a command even when plugin.yml lacks it, where Bukkit returns null.
        return Bukkit.commands.computeIfAbsent(name.toLowerCase(), key -> new PluginCommand(description.getString("commands." + name + ".usage")));
    }
}
