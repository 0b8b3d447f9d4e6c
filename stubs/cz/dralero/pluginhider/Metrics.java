// Stand-in for bStats' Metrics: bStats' server is out of reach, so it sends nothing.
package cz.dralero.pluginhider;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

    public Metrics(JavaPlugin plugin) {
    }
}
