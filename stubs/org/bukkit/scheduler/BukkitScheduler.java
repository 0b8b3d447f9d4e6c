// Stand-in for Bukkit's scheduler: an async task runs on a thread of its own.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    public void runTaskAsynchronously(Plugin plugin, Runnable task) {
        new Thread(task).start();
    }
}
