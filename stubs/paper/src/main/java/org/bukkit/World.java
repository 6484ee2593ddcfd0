// Stand-in for Bukkit's World: a flat overworld, its set blocks kept in a map over solid ground.
package org.bukkit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.event.world.ChunkLoadEvent;

public class World {
    public enum Environment { NORMAL, NETHER, THE_END }

    public static final int GROUND_Y = 63;

    public final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final Set<List<Integer>> generatedChunks = new HashSet<>();
    private final String name;
    private final long seed;
    public Environment environment = Environment.NORMAL;
    public Biome biome = Biome.PLAINS;

    public World(String name, long seed) {
        this.name = name;
        this.seed = seed;
    }

    public String getName() {
        return name;
    }

    public long getSeed() {
        return seed;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public int getMinHeight() {
        return -64;
    }

    public int getMaxHeight() {
        return 320;
    }

    public Block getBlockAt(int x, int y, int z) {
        Block block = blocks.get(List.of(x, y, z));
        // Unset positions give a new grass Block at or below GROUND_Y and air above, whatever the
        // environment; it joins the map only when setType is called.
        return block != null ? block : new Block(this, x, y, z, y <= GROUND_Y ? Material.GRASS_BLOCK : Material.AIR);
    }

    public Block getBlockAt(Location loc) {
        return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
    }

    public int getHighestBlockYAt(int x, int z) {
        int y = getMaxHeight() - 1;
        while (y > getMinHeight() && getBlockAt(x, y, z).getType() == Material.AIR) y--;
        return y;
    }

    public int getHighestBlockYAt(int x, int z, HeightMap heightMap) {
        // The heightmap is ignored; only WORLD_SURFACE exists here.
        return getHighestBlockYAt(x, z);
    }

    public Biome getBiome(Location loc) {
        return biome;
    }

    // The chunk is new only the first time it loads.
    public void loadChunk(int x, int z) {
        boolean isNew = generatedChunks.add(List.of(x, z));
        Bukkit.getPluginManager().callEvent(new ChunkLoadEvent(this, new Chunk(x, z), isNew));
    }
}
