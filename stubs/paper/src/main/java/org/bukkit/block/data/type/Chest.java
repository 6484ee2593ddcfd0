// Stand-in for Bukkit's chest block data: its facing and chest type.
package org.bukkit.block.data.type;

import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;

public class Chest extends BlockData {
    public enum Type { SINGLE, LEFT, RIGHT }

    private BlockFace facing = BlockFace.NORTH;
    private Type type = Type.SINGLE;

    public BlockFace getFacing() {
        return facing;
    }

    public void setFacing(BlockFace facing) {
        this.facing = facing;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
