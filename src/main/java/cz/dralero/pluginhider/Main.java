/*
 * Plugin entry point. On enable it writes the default config and builds the command executor, the
 * command listener, the settings manager and the command blocker. It then wires these into Bukkit
 * and ProtocolLib and, if enabled, starts an update check. Packets reads the config and the
 * BasicManager through this class, so the config must exist before Packets is built. Lombok's
 * @Getter exposes the fields for those reads.
 */
package cz.dralero.pluginhider;

import cz.dralero.pluginhider.commands.PluginHider;
import cz.dralero.pluginhider.listeners.CommandEvents;
import cz.dralero.pluginhider.utils.BasicManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import lombok.Getter;
import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

@Getter
public class Main extends JavaPlugin {

    private BasicManager basicManager;
    /**
     * Filled once by the static initializer when the class loads; only index 0 is read.
     */
    private static int[] resourceIds;
    private CommandEvents commandEvents;
    private Packets packets;
    private PluginHider pluginHider;

    /**
     * getCommand returns null when PluginHider is not declared in the plugin's descriptor, and
     * setExecutor would then throw during enable.
     */
    private void registerCommands(){
        getCommand("PluginHider").setExecutor(pluginHider);
    }

    static {
        initResourceIds();
    }

    // SpigotMC resource id used for the update check
    private static void initResourceIds() {
        resourceIds = new int[1];
        resourceIds[0] = 44394;
    }

    /**
     * Does nothing when Basic.Check-For-Updates is false. The download runs as an async task, so
     * enable does not wait on the network. The first token of the response is compared numerically
     * with the plugin version: newest 2.1 against version 2.0 logs the notice, while 2.1 against
     * 2.1 logs the up-to-date line. An empty response logs nothing.
     */
    private void checkForUpdates() {
        if (getConfig().getBoolean("Basic.Check-For-Updates")) {
            getLogger().info("Checking for Updates...");
            Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
                int resourceId = resourceIds[0];
                try (InputStream stream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + resourceId).openStream();
                     Scanner scanner = new Scanner(stream)) {
                    if (scanner.hasNext()) {
                        double newest = Double.parseDouble(scanner.next());
                        double version = Double.parseDouble(getDescription().getVersion());
                        if (version >= newest) {
                            getLogger().info("Your server is running the latest version of " + getDescription().getName() + ".");
                        } else {
                            getLogger().info("---------------------------------------------------------");
                            getLogger().info("There is a newer version available: " + newest + ", you're on: " + version);
                            getLogger().info("https://www.spigotmc.org/resources/" + resourceId);
                            getLogger().info("---------------------------------------------------------");
                        }
                    }
                } catch (IOException exception) {
                    // Only I/O errors are caught here; the failure is logged and the plugin keeps
                    // running.
                    getLogger().info("Cannot look for updates: " + exception.getMessage());
                }
            });
        }
    }

    public Packets getPackets() {
        return packets;
    }

    private void registerEvents(){
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(commandEvents, this);

        // Packets is also a Bukkit Listener, and its command-preprocess handlers fire only once
        // registered here.
        if (packets != null){
            pluginManager.registerEvents(packets, this);
        }

    }

    @Override
    public void onEnable() {
        // Must come before Packets is constructed, because its constructor reads
        // Custom-Blocked-Commands from the config.
        saveDefaultConfig();
        pluginHider = new PluginHider(this);
        commandEvents = new CommandEvents();
        basicManager = new BasicManager(this);
        packets = new Packets(this);
        // Attaches the tab-complete packet listener through the global ProtocolLib manager, so
        // ProtocolLib must already be loaded.
        packets.protocol(this);
        registerCommands();
        registerEvents();
        new Metrics(this);
        checkForUpdates();
    }
}
