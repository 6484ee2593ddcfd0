// Stand-in for Bukkit's BlockVector.
package org.bukkit.util;

/**
 * Int-only, unlike Bukkit's double-based Vector.
 */
public class BlockVector {
    private final int x;
    private final int y;
    private final int z;

    public BlockVector(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getBlockX() {
        return x;
    }

    public int getBlockY() {
        return y;
    }

    public int getBlockZ() {
        return z;
    }
}
