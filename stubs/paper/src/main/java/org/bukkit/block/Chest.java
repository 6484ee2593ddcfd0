// Stand-in for Bukkit's Chest block state: a snapshot of the block's inventory, taken when the
// state is got and written back by update, beside the block's own (live) inventory.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest implements BlockState {
    private final Inventory inventory;
    private final Inventory snapshot;

    Chest(Inventory inventory) {
        this.inventory = inventory;
        snapshot = new Inventory(inventory.getSize());
        for (int i = 0; i < inventory.getSize(); i++) snapshot.setItem(i, inventory.getItem(i));
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getSnapshotInventory() {
        return snapshot;
    }

    @Override
    public boolean update(boolean force, boolean applyPhysics) {
        for (int i = 0; i < snapshot.getSize(); i++) inventory.setItem(i, snapshot.getItem(i));
        return true;
    }
}
