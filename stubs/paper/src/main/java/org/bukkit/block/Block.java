// Stand-in for Bukkit's Block: a position in a World, kept in the world's map once it is set.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Inventory;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type;
    private BlockData data = new BlockData();
    private Inventory inventory;

    public Block(World world, int x, int y, int z, Material type) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type, boolean applyPhysics) {
        this.type = type;
        boolean chest = type == Material.CHEST;
        data = chest ? new org.bukkit.block.data.type.Chest() : new BlockData();
        inventory = chest ? new Inventory(27) : null;
        world.blocks.put(List.of(x, y, z), this);
    }

    public BlockData getBlockData() {
        return data;
    }

    public void setBlockData(BlockData data, boolean applyPhysics) {
        // Only kept if setType already stored this Block; Bukkit's setBlockData also changes the
        // type.
        this.data = data;
    }

    public BlockState getState() {
        // Non-chest states' update does nothing, unlike Bukkit's.
        return inventory != null ? new Chest(inventory) : (force, applyPhysics) -> true;
    }
}
