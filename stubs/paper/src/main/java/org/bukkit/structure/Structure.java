// Stand-in for Bukkit's Structure: the blocks of a structure file, placed from a corner.
package org.bukkit.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.structure.Mirror;
import org.bukkit.block.structure.StructureRotation;
import org.bukkit.util.BlockVector;

/**
 * place ignores rotation, mirror, palette and entities, unlike Bukkit, which applies them; only
 * integrity and offset count.
 */
public class Structure {
    record Placed(int x, int y, int z, Material type) {}

    private final BlockVector size;
    final List<Placed> blocks = new ArrayList<>();

    Structure(BlockVector size) {
        this.size = size;
    }

    public BlockVector getSize() {
        return size;
    }

    public void place(Location location, boolean includeEntities, StructureRotation rotation, Mirror mirror,
                      int palette, float integrity, Random random) {
        for (Placed b : blocks) {
            if (integrity < 1 && random.nextFloat() >= integrity) continue;
            location.getWorld().getBlockAt(location.getBlockX() + b.x(), location.getBlockY() + b.y(),
                    location.getBlockZ() + b.z()).setType(b.type(), false);
        }
    }
}
