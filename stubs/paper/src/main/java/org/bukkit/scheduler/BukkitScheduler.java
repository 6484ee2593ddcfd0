// Stand-in for Bukkit's scheduler: the stand-in server has no ticks, so a task runs at once.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    public void runTask(JavaPlugin plugin, Runnable task) {
        task.run();
    }
}
