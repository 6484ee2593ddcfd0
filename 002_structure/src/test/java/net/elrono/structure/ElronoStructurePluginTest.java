/*
 * Tests enable ElronoStructurePlugin on a Server built with seed 42 and a temporary plugins
 * folder. They then drive the plugin through the gojostatue command, through chunk load events and
 * through its generator's placeStatue, and inspect the world's block map. Every message sent to
 * the console or to a player made by player() lands in one list, and several tests assert on list
 * positions, so the order of commands matters. enable() runs before each test, and some tests call
 * it again to start over with a new server, plugin and world.
 */
package net.elrono.structure;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.type.Chest;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ElronoStructurePluginTest {
    /**
     * JUnit gives each test a new empty directory, and enabling the plugin writes
     * ElronoStructure/config.yml into it.
     */
    @TempDir
    File pluginsFolder;
    World world;
    ElronoStructurePlugin plugin;
    final List<String> messages = new ArrayList<>();

    /**
     * Holds every permission and records everything it is sent into messages.
     */
    final CommandSender console = new CommandSender() {
        public boolean hasPermission(String name) {
            return true;
        }

        public void sendMessage(String message) {
            messages.add(message);
        }
    };

    @BeforeEach
    void enable() throws Exception {
        Server server = new Server(42, pluginsFolder);
        plugin = (ElronoStructurePlugin) server.loadPlugin();
        server.enablePlugin(plugin);
        world = server.getWorlds().get(0);
    }

    /**
     * Stands at (100.5, 64, -200.5). The tests pass op false to get a player without permission.
     */
    Player player(World world, boolean op) {
        return new Player(new Location(world, 100.5, 64, -200.5), op) {
            public void sendMessage(String message) {
                messages.add(message);
            }
        };
    }

    boolean command(CommandSender sender, String... args) {
        return plugin.getCommand("gojostatue").execute(sender, "gojostatue", args);
    }

    // The candidate centre that /gojostatue locate reports near the origin: x, y, z.
    int[] locate() {
        command(player(world, true), "locate");
        // When the last message is the force-place hint, "§7Use §6/gojostatue place X 63 Z §7to
        // force-place.", split on spaces, words 3 to 5 are x, 63 and z.
        String[] words = messages.get(messages.size() - 1).split(" ");
        return new int[] {Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5])};
    }

    List<String> chestAt(Location origin) {
        // The lantern sits one block under the chest. Each of the 27 slots becomes type, amount
        // and durability, or "-" when empty, so whole lists can be compared.
        Location chest = origin.clone().add(9, 6, -13);
        assertEquals(Material.SEA_LANTERN, world.getBlockAt(chest.clone().add(0, -1, 0)).getType());
        org.bukkit.block.Chest state = (org.bukkit.block.Chest) world.getBlockAt(chest).getState();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 27; i++) {
            ItemStack item = state.getInventory().getItem(i);
            items.add(item == null ? "-" : item.getType() + " " + item.getAmount() + " " + item.getDurability());
        }
        return items;
    }

    boolean anyChest() {
        return world.blocks.values().stream().anyMatch(b -> b.getType() == Material.CHEST);
    }

    @Test
    void enableWritesConfigAndRegistersStructureListenerAndCommand() {
        assertTrue(new File(pluginsFolder, "ElronoStructure/config.yml").isFile());
        assertSame(plugin.getGojoStructure(), Bukkit.getStructureManager().getStructure(ElronoStructurePlugin.STRUCTURE_KEY));
        assertEquals(137, plugin.getGojoStructure().getSize().getBlockX());
        assertTrue(command(console, "place", "0", "64", "0"));
        int[] c = locate();
        // c[0] >> 4 turns a block coordinate into its chunk coordinate, flooring negatives, so x
        // -1 falls in chunk -1.
        world.loadChunk(c[0] >> 4, c[2] >> 4);
        // One chest comes from the place command at 0 64 0 and one from loading the located
        // candidate's chunk.
        assertEquals(2, world.blocks.values().stream().filter(b -> b.getType() == Material.CHEST).count());
    }

    @Test
    void missingOrUnreadableStructureDisablesThePlugin() throws Exception {
        // The candidate is found while the working plugin from enable() is still active, since
        // commands return false once a plugin is disabled.
        int[] c = locate();
        // A null entry makes getResource return null, as for a missing file. The other entry gives
        // bytes that are not NBT.
        for (byte[] file : new byte[][] {null, "not nbt".getBytes()}) {
            Server server = new Server(42, pluginsFolder);
            plugin = new ElronoStructurePlugin() {
                public InputStream getResource(String name) {
                    if (!name.equals("gojo_statue.nbt")) return super.getResource(name);
                    return file == null ? null : new ByteArrayInputStream(file);
                }
            };
            server.enablePlugin(plugin);
            world = server.getWorlds().get(0);
            assertFalse(plugin.isEnabled());
            assertNull(Bukkit.getStructureManager().getStructure(ElronoStructurePlugin.STRUCTURE_KEY));
            assertFalse(command(console, "place", "0", "64", "0"));
            world.loadChunk(c[0] >> 4, c[2] >> 4);
            assertFalse(anyChest());
        }
    }

    @Test
    void newCandidateChunkPlacesTheStatueOnceAtTheLocatedCentre() {
        int[] c = locate();
        // y is the 63 parsed from the hint line, which the test expects to equal World.GROUND_Y.
        assertEquals(World.GROUND_Y, c[1]);
        world.loadChunk(c[0] >> 4, c[2] >> 4);
        assertTrue(chestAt(new Location(world, c[0], c[1], c[2])).stream().anyMatch(i -> i.startsWith("SHIELD")));

        // A second new load of the region's candidate places nothing more.
        world.getBlockAt(c[0] + 9, c[1] + 6, c[2] - 13).setType(Material.AIR, false);
        Bukkit.getPluginManager().callEvent(new ChunkLoadEvent(world, new Chunk(c[0] >> 4, c[2] >> 4), true));
        assertFalse(anyChest());
    }

    @Test
    void oldOtherDimensionBadHeightOrBiomeAndOtherChunksPlaceNothing() throws Exception {
        // The cases are: a chunk load that is not new, the neighbouring chunk to the east, a
        // nether world, a desert biome, and a grass block at y 181 in the candidate's column.
        List<Consumer<int[]>> cases = List.of(
                c -> Bukkit.getPluginManager().callEvent(new ChunkLoadEvent(world, new Chunk(c[0] >> 4, c[2] >> 4), false)),
                c -> world.loadChunk((c[0] >> 4) + 1, c[2] >> 4),
                c -> {
                    world.environment = World.Environment.NETHER;
                    world.loadChunk(c[0] >> 4, c[2] >> 4);
                },
                c -> {
                    world.biome = Biome.DESERT;
                    world.loadChunk(c[0] >> 4, c[2] >> 4);
                },
                c -> {
                    world.getBlockAt(c[0], 181, c[2]).setType(Material.GRASS_BLOCK, false);
                    world.loadChunk(c[0] >> 4, c[2] >> 4);
                });
        for (Consumer<int[]> load : cases) {
            // Each case gets a new server and world, so one case's nether setting, desert biome or
            // extra block is gone in the next.
            enable();
            load.accept(locate());
            assertFalse(anyChest());
        }
    }

    @Test
    void placeStatueSetsALanternAndAFilledSingleSouthChestAtTheOffset() {
        assertTrue(plugin.getGenerator().placeStatue(new Location(world, 100, 64, -200)));
        // (109, 70, -213) is (100, 64, -200) plus the chest offset (9, 6, -13).
        Chest data = (Chest) world.getBlockAt(109, 70, -213).getBlockData();
        assertEquals(BlockFace.SOUTH, data.getFacing());
        assertEquals(Chest.Type.SINGLE, data.getType());
        assertTrue(chestAt(new Location(world, 100, 64, -200)).contains("CRAFTING_TABLE 1 0"));

        // A location without a world makes placeStatue return false rather than throw.
        assertFalse(plugin.getGenerator().placeStatue(new Location(null, 0, 64, 0)));
    }

    @Test
    void placeCommandUsesThePlayersSpotOrTypedCoordinates() {
        command(player(world, true), "place");
        // The player's position (100.5, 64, -200.5) is reported floored, as 100 64 -201.
        assertEquals("§aGojo statue placed near 100 64 -201", messages.get(1));
        chestAt(new Location(world, 100, 64, -201));

        // -30.5 floors to -31, and the fifth argument is ignored.
        command(console, "place", "-30.5", "70", "12", "extra");
        assertEquals("§aGojo statue placed near -31 70 12", messages.get(3));
        chestAt(new Location(world, -31, 70, 12));

        // A player with no world gets the failure message, matching placeStatue's false for a
        // worldless location.
        command(player(null, true), "place");
        assertEquals("§cFailed to place statue. Check console.", messages.get(5));
    }

    @Test
    void placeWithoutPermissionOrCoordinatesOrWithBadOnesPlacesNothing() {
        command(player(world, false), "place");
        command(console, "place", "10", "64");
        command(console, "place", "10", "x", "0");
        // Each failing call sends exactly one message, in call order: no permission, too few
        // coordinates, then a coordinate that is not a number.
        assertEquals(List.of("§cYou don't have permission.", "§cConsole must supply x y z.", "§cInvalid coordinates."), messages);
        assertFalse(anyChest());
    }

    @Test
    void locateGivesPlayersTheCandidateAndThePlaceCommand() {
        int[] c = locate();
        // The hint is expected to show y as 63 beside the candidate's x and z.
        assertEquals("§7Use §6/gojostatue place " + c[0] + " 63 " + c[2] + " §7to force-place.", messages.get(2));
        messages.clear();
        command(console, "locate");
        // The console cannot locate, and gets only the players-only message.
        assertEquals(List.of("§cPlayers only."), messages);
    }

    @Test
    void usageUnknownSubcommandAndNoPermission() {
        command(console);
        command(console, "dance");
        command(player(world, false));
        // The console with no arguments gets both usage lines. A non-op player with no arguments
        // gets the permission message instead of usage.
        assertEquals(List.of(
                "§6/gojostatue place [x y z] §7– place the statue at your location or coords",
                "§6/gojostatue locate §7– search nearby for a spawn candidate (approx)",
                "§cUnknown subcommand. Use place or locate.",
                "§cYou don't have permission."), messages);
    }

    @Test
    void tabCompletesTheFirstArgumentByPrefix() {
        assertEquals(List.of("place", "locate"), plugin.getCommand("gojostatue").tabComplete(console, "gojostatue", new String[] {""}));
        // Matching ignores case, so "LO" still completes to locate. Only the first argument is
        // completed, and a second gets an empty list.
        assertEquals(List.of("locate"), plugin.getCommand("gojostatue").tabComplete(console, "gojostatue", new String[] {"LO"}));
        assertEquals(List.of(), plugin.getCommand("gojostatue").tabComplete(console, "gojostatue", new String[] {"place", ""}));
    }

    @Test
    void oneSpotAlwaysGetsTheSameLootInTheSameSlots() throws Exception {
        plugin.getGenerator().placeStatue(new Location(world, 5, 64, 5));
        List<String> first = chestAt(new Location(world, 5, 64, 5));
        // A new server with the same seed 42 must put the same items in the same slots at the same
        // spot.
        enable();
        plugin.getGenerator().placeStatue(new Location(world, 5, 64, 5));
        assertEquals(first, chestAt(new Location(world, 5, 64, 5)));
    }

    @Test
    void splitStacksAddUpToTheirTotal() throws Exception {
        Method split = StructureGenerator.class.getDeclaredMethod("splitIntoStacks",
                List.class, Material.class, int.class, Random.class, int.class);
        split.setAccessible(true);
        for (int total = -1; total <= 30; total++) {
            List<ItemStack> out = new ArrayList<>();
            // Totals from -1 to 30 must split into at most 3 positive stacks that sum to the
            // total. A total of 0 or less must give no stacks.
            split.invoke(plugin.getGenerator(), out, Material.DIAMOND, total, new Random(total), 3);
            assertEquals(Math.max(total, 0), out.stream().mapToInt(ItemStack::getAmount).sum());
            assertTrue(out.size() <= 3 && out.stream().allMatch(i -> i.getAmount() > 0));
        }
    }

    @Test
    void damageStaysBetweenTenAndNinetyPercentAndBelowTheMaximum() {
        // Twenty spots, x 0 to 1900 in steps of 100, each with its chest at x + 9, y 70, z -13.
        for (int x = 0; x < 2000; x += 100) {
            plugin.getGenerator().placeStatue(new Location(world, x, 64, 0));
            for (String item : chestAt(new Location(world, x, 64, 0))) {
                if (item.equals("-")) continue;
                String[] parts = item.split(" ");
                int max = Material.valueOf(parts[0]).getMaxDurability();
                int damage = Integer.parseInt(parts[2]);
                // An item without durability must show 0 damage. For maximum durability 100,
                // damage must lie from 10 to 90.
                assertTrue(max == 0 ? damage == 0 : damage >= (int) (max * 0.1f) && damage <= (int) (max * 0.9f) && damage < max);
            }
        }
    }
}
