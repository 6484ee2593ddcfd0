// Stand-in for Bukkit's Chest block state: it hands out the block's own inventory.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest implements BlockState {
    private final Inventory inventory;

    Chest(Inventory inventory) {
        this.inventory = inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public boolean update(boolean force, boolean applyPhysics) {
        return true;
    }
}
