// Stand-in for Bukkit's static access to the one running server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.structure.StructureManager;

public final class Bukkit {
    /**
     * Each new Server overwrites this; Bukkit.setServer refuses a second server.
     */
    static Server server;

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static StructureManager getStructureManager() {
        return server.structureManager;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }
}
