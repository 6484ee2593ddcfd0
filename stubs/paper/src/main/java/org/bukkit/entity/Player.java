// Stand-in for Bukkit's Player: an online player at a location; an op has every permission.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final Location location;
    private final boolean op;

    public Player(Location location, boolean op) {
        this.location = location;
        this.op = op;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    @Override
    public boolean hasPermission(String name) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[player] " + message);
    }
}
