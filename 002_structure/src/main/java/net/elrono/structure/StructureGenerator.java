/*
 * Naturally seeds at most one statue per 42 by 42 chunk region as new overworld chunks generate,
 * and also does the placing for the place command. onChunkLoad derives a deterministic candidate
 * chunk per region from the world seed, then filters it by height, biome and two in-memory key
 * sets before scheduling placeStatue. placeStatue pastes the structure centred on the origin and
 * fills a chest at a fixed offset through placeLootChest. The chest's contents come from
 * buildScatteredLoot with splitIntoStacks and damageRandom. Every Random here is seeded from the
 * world seed or block coordinates, so one spot always yields the same pick, block randomness and
 * loot.
 */
package net.elrono.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.HeightMap;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.type.Chest;
import org.bukkit.block.structure.Mirror;
import org.bukkit.block.structure.StructureRotation;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.structure.Structure;
import org.bukkit.util.BlockVector;

/**
 * Natural seeding on chunk load.
 *
 * Each region of chunks uses a deterministic random to pick ONE center chunk:
 * - spacing  ~ 42 chunks  (regions delimited by floor(chunkX/42))
 * - separation ~ 32 chunks (center is jittered within SPACING - SEPARATION chunks)
 */
public class StructureGenerator implements Listener {

    private final ElronoStructurePlugin plugin;
    private final Structure structure;

    /**
     * SALT, SPACING and SEPARATION are package-visible because GojoStatueCommand repeats the same
     * seed formula; changing any of them moves every candidate chunk.
     */
    static final int SALT = 88442211;
    static final int SPACING = 42;
    static final int SEPARATION = 32;

    // Relative to the placed structure's min corner
    private static final int CHEST_DX = 77;
    private static final int CHEST_DY = 6;
    private static final int CHEST_DZ = 25;

    /**
     * Both sets exist only in memory, as concurrent key sets; processedRegions is keyed
     * world|regionX|regionZ and placedLocations is keyed world|blockX|blockZ.
     */
    private final Set<String> processedRegions = ConcurrentHashMap.newKeySet();
    private final Set<String> placedLocations = ConcurrentHashMap.newKeySet();

    private static final Set<Biome> ALLOWED_BIOMES = Set.of(
            Biome.PLAINS, Biome.MEADOW, Biome.FLOWER_FOREST, Biome.SUNFLOWER_PLAINS,
            Biome.CHERRY_GROVE, Biome.STONY_PEAKS,
            Biome.OCEAN, Biome.DEEP_OCEAN, Biome.WARM_OCEAN, Biome.LUKEWARM_OCEAN,
            Biome.COLD_OCEAN, Biome.DEEP_COLD_OCEAN, Biome.DEEP_LUKEWARM_OCEAN,
            Biome.FROZEN_OCEAN, Biome.DEEP_FROZEN_OCEAN
    );

    public StructureGenerator(ElronoStructurePlugin plugin, Structure structure) {
        this.plugin = plugin;
        this.structure = structure;
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onChunkLoad(ChunkLoadEvent event) {
        // Only freshly generated chunks in NORMAL-environment worlds qualify, so this listener
        // never touches terrain that existed before.
        if (!event.isNewChunk()) return;

        World world = event.getWorld();
        if (world.getEnvironment() != World.Environment.NORMAL) return;

        Chunk chunk = event.getChunk();
        int chunkX = chunk.getX();
        int chunkZ = chunk.getZ();

        // floorDiv keeps negative chunks in the right region: chunk -1 falls in region -1 (chunks
        // -42 to -1), not region 0.
        int regionX = Math.floorDiv(chunkX, SPACING);
        int regionZ = Math.floorDiv(chunkZ, SPACING);

        String regionKey = world.getName() + "|" + regionX + "|" + regionZ;

        // Multiplying the int region index by a long literal promotes it to long first, so there
        // is no int overflow, and a given region always gets the same seed.
        long seed = world.getSeed()
                ^ (regionX * 341873128712L)
                ^ (regionZ * 132897987541L)
                ^ SALT;
        Random rng = new Random(seed);

        int minChunkX = regionX * SPACING;
        int minChunkZ = regionZ * SPACING;
        int range = SPACING - SEPARATION;
        // Guards the case where SPACING does not exceed SEPARATION, since nextInt needs a positive
        // bound.
        if (range <= 0) return;

        // Only the single chosen center chunk may place
        int candidateChunkX = minChunkX + 16 + rng.nextInt(Math.max(1, range));
        int candidateChunkZ = minChunkZ + 16 + rng.nextInt(Math.max(1, range));
        // Every new chunk in the region recomputes the pick, but only the one matching chunk
        // continues past this point.
        if (chunkX != candidateChunkX || chunkZ != candidateChunkZ) return;

        // The region is marked before the height and biome checks, so a candidate rejected below
        // is not retried for the life of this listener.
        if (!processedRegions.add(regionKey)) return;

        int centerX = (candidateChunkX << 4) + 8;
        int centerZ = (candidateChunkZ << 4) + 8;
        int surfaceY = world.getHighestBlockYAt(centerX, centerZ, HeightMap.WORLD_SURFACE);
        // Requires room above the surface; for a world spanning -64 to 320, the accepted surface Y
        // range is -59 to 180.
        if (surfaceY < world.getMinHeight() + 5 || surfaceY > world.getMaxHeight() - 140) return;

        Location origin = new Location(world, centerX, surfaceY, centerZ);
        Biome biome = world.getBiome(origin);
        // The biome is sampled only at the surface point of the centre column, not across the
        // structure's footprint.
        if (!ALLOWED_BIOMES.contains(biome)) return;

        String placeKey = world.getName() + "|" + centerX + "|" + centerZ;
        if (!placedLocations.add(placeKey)) return;

        // Placement is deferred to a later server tick through the scheduler instead of running
        // inside the chunk load event.
        Bukkit.getScheduler().runTask(plugin, () -> placeStatue(origin));
    }

    public boolean placeStatue(Location origin) {
        World world = origin.getWorld();
        if (world == null || structure == null) return false;

        BlockVector size = structure.getSize();
        // Centres the footprint on X and Z while the bottom layer sits at origin Y; with a width
        // of 101 and an origin x of 936, the min corner is 936 - 50 = 886.
        int placeX = origin.getBlockX() - size.getBlockX() / 2;
        int placeY = origin.getBlockY();
        int placeZ = origin.getBlockZ() - size.getBlockZ() / 2;
        Location placeLoc = new Location(world, placeX, placeY, placeZ);

        try {
            // Entities are excluded and there is no rotation or mirror; palette 0 and integrity
            // 1.0 place every block, and the origin-seeded Random makes repeated placement at one
            // spot identical.
            structure.place(
                    placeLoc,
                    false,
                    StructureRotation.NONE,
                    Mirror.NONE,
                    0,
                    1.0f,
                    new Random(origin.getBlockX() * 31L + origin.getBlockZ())
            );

            // The chest sits at a fixed offset from the min corner, which matches the structure
            // only because the paste above uses no rotation or mirror.
            Location chestLoc = placeLoc.clone().add(CHEST_DX, CHEST_DY, CHEST_DZ);
            placeLootChest(chestLoc);

            plugin.getLogger().info("Placed Gojo statue at " + placeLoc.getBlockX() + ","
                    + placeLoc.getBlockY() + "," + placeLoc.getBlockZ());
            return true;
        } catch (Exception e) {
            // Any exception from the paste or the chest setup is logged and turned into false
            // rather than propagated.
            plugin.getLogger().log(Level.SEVERE, "Failed to place Gojo statue", e);
            return false;
        }
    }

    private void placeLootChest(Location loc) {
        World world = loc.getWorld();
        if (world == null) return;

        Block below = world.getBlockAt(loc.getBlockX(), loc.getBlockY() - 1, loc.getBlockZ());
        // Both block changes pass false for physics, so neighbouring blocks are not updated by
        // these edits.
        below.setType(Material.SEA_LANTERN, false);

        Block chestBlock = world.getBlockAt(loc);
        chestBlock.setType(Material.CHEST, false);
        // The new chest's data is set to face south as a single chest and written back before the
        // tile state is read.
        if (chestBlock.getBlockData() instanceof Chest chestData) {
            chestData.setFacing(BlockFace.SOUTH);
            chestData.setType(Chest.Type.SINGLE);
            chestBlock.setBlockData(chestData, false);
        }

        if (!(chestBlock.getState() instanceof org.bukkit.block.Chest chest)) return;

        // Edits go to the snapshot inventory and reach the world only when update runs at the end.
        Inventory inv = chest.getSnapshotInventory();
        inv.clear();

        // Loot and slot order use different multipliers, so the two Randoms at one location
        // differ; items beyond the chest's slot count are left out because n caps at the number of
        // slots.
        List<ItemStack> loot = buildScatteredLoot(new Random(loc.getBlockX() * 48271L + loc.getBlockZ()));
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < inv.getSize(); i++) slots.add(i);
        Collections.shuffle(slots, new Random(loc.getBlockX() * 31L + loc.getBlockZ()));

        int n = Math.min(loot.size(), slots.size());
        for (int i = 0; i < n; i++) {
            inv.setItem(slots.get(i), loot.get(i));
        }

        // The forced update writes the block state and its snapshot inventory without applying
        // physics.
        chest.update(true, false);
    }

    /**
     * Scattered loot: many smaller stacks so items spread across random slots.
     * Diamonds ~1–5 in several stacks; iron; tools; logs; spear if available.
     */
    private List<ItemStack> buildScatteredLoot(Random random) {
        // The order of random draws below fixes what a given seed produces; inserting or
        // reordering a draw changes the loot at every location.
        List<ItemStack> out = new ArrayList<>();

        // --- diamonds (split across stacks) ---
        splitIntoStacks(out, Material.DIAMOND, 1 + random.nextInt(5), random, 3);

        int iron = random.nextInt(7); // 0–6
        if (iron > 0) splitIntoStacks(out, Material.IRON_INGOT, iron, random, 3);

        Material[] tools = {
                Material.DIAMOND_PICKAXE, Material.DIAMOND_AXE, Material.DIAMOND_SWORD,
                Material.IRON_PICKAXE, Material.IRON_AXE, Material.IRON_SWORD,
                Material.NETHERITE_PICKAXE, Material.NETHERITE_AXE, Material.NETHERITE_SWORD,
                Material.GOLDEN_PICKAXE, Material.GOLDEN_AXE, Material.GOLDEN_SWORD
        };
        int toolCount = 1 + random.nextInt(3);
        for (int i = 0; i < toolCount; i++) {
            ItemStack t = new ItemStack(tools[random.nextInt(tools.length)]);
            damageRandom(t, random);
            out.add(t);
        }

        ItemStack shield = new ItemStack(Material.SHIELD);
        damageRandom(shield, random);
        out.add(shield);

        int ega = random.nextInt(5); // 0–4
        if (ega > 0) splitIntoStacks(out, Material.ENCHANTED_GOLDEN_APPLE, ega, random, 2);

        splitIntoStacks(out, Material.GOLDEN_APPLE, 1 + random.nextInt(5), random, 3);

        int gc = random.nextInt(8);
        if (gc > 0) splitIntoStacks(out, Material.GOLDEN_CARROT, gc, random, 3);

        // --- logs: split into several stacks spread across slots ---
        Material[] woods = {
                Material.OAK_LOG, Material.SPRUCE_LOG, Material.BIRCH_LOG,
                Material.JUNGLE_LOG, Material.ACACIA_LOG, Material.DARK_OAK_LOG,
                Material.CHERRY_LOG, Material.MANGROVE_LOG
        };
        Material logType = woods[random.nextInt(woods.length)];
        splitIntoStacks(out, logType, 8 + random.nextInt(25), random, 8);

        // sometimes a second log type
        if (random.nextBoolean()) {
            splitIntoStacks(out, woods[random.nextInt(woods.length)], 4 + random.nextInt(12), random, 6);
        }

        // --- rare items: mace, trident, totem ---
        if (random.nextInt(8) == 0) {
            ItemStack mace = new ItemStack(Material.MACE);
            damageRandom(mace, random);
            out.add(mace);
        }
        // Trident chance is 3 in 10; the mace above is 1 in 8 and the totem below is 2 in 7.
        if (random.nextInt(10) < 3) {
            ItemStack trident = new ItemStack(Material.TRIDENT);
            damageRandom(trident, random);
            out.add(trident);
        }
        if (random.nextInt(7) < 2) out.add(new ItemStack(Material.TOTEM_OF_UNDYING));

        splitIntoStacks(out, Material.ENDER_EYE, 1 + random.nextInt(4), random, 2);
        splitIntoStacks(out, Material.HONEYCOMB, 2 + random.nextInt(7), random, 4);

        // spear only if the server knows these materials
        try {
            // Material.valueOf throws IllegalArgumentException for a name the server lacks, which
            // skips the whole spear block, including its 1 in 3 roll.
            Material[] spears = {
                    Material.valueOf("WOODEN_SPEAR"),
                    Material.valueOf("IRON_SPEAR"),
                    Material.valueOf("DIAMOND_SPEAR"),
                    Material.valueOf("NETHERITE_SPEAR")
            };
            if (random.nextInt(3) == 0) {
                ItemStack spear = new ItemStack(spears[random.nextInt(spears.length)]);
                damageRandom(spear, random);
                out.add(spear);
            }
        } catch (IllegalArgumentException ignored) { }

        out.add(new ItemStack(Material.CRAFTING_TABLE));
        out.add(new ItemStack(Material.WATER_BUCKET));
        return out;
    }

    private void splitIntoStacks(List<ItemStack> out, Material mat, int total, Random random, int maxStacks) {
        if (total <= 0) return;
        // The stack count runs from 1 to min(maxStacks, total), so there are never more stacks
        // than items.
        int stacks = 1 + random.nextInt(Math.min(maxStacks, total));
        int remaining = total;
        for (int i = 0; i < stacks; i++) {
            int give;
            if (i == stacks - 1) give = remaining;
            else {
                // Leaves at least one item for each later stack. For example, with total 5 and 3
                // stacks, the first gets 1 to 3, say 2, leaving 3; the second gets 1 to 2, say 1;
                // the last takes the remaining 2.
                give = 1 + random.nextInt(Math.max(1, remaining - (stacks - i - 1)));
                remaining -= give;
            }
            if (give > 0) out.add(new ItemStack(mat, give));
        }
    }

    private void damageRandom(ItemStack stack, Random random) {
        // Items without durability, such as logs or apples, are left untouched.
        if (stack.getType().getMaxDurability() <= 0) return;
        int max = stack.getType().getMaxDurability();
        // The damage fraction lies between 0.1 and 0.9 of max durability, and the min with max - 1
        // keeps at least one use left; for example, max 250 with fraction 0.5 gives damage 125.
        float used = 0.1f + random.nextFloat() * 0.8f;
        stack.setDurability((short) Math.min(max - 1, (int) (max * used)));
    }
}
