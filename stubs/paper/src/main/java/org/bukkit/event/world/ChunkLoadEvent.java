// Stand-in for Bukkit's ChunkLoadEvent.
package org.bukkit.event.world;

import org.bukkit.Chunk;
import org.bukkit.World;

public class ChunkLoadEvent {
    private final World world;
    private final Chunk chunk;
    private final boolean newChunk;

    /**
     * World given separately; Bukkit's event reads it from the chunk.
     */
    public ChunkLoadEvent(World world, Chunk chunk, boolean newChunk) {
        this.world = world;
        this.chunk = chunk;
        this.newChunk = newChunk;
    }

    public World getWorld() {
        return world;
    }

    public Chunk getChunk() {
        return chunk;
    }

    public boolean isNewChunk() {
        return newChunk;
    }
}
