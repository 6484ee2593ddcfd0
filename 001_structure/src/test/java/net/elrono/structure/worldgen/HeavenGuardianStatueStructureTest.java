/*
 * Tests the heaven_guardian structure from lookup to placed blocks. The structure is loaded by id
 * through MinecraftServer, with seed 42 and a flat generator at height 64, and asked for its
 * generation point in one chunk. That point's generator then fills a builder with exactly one
 * piece. The helpers chain in that order: generationPoint, then piece, then decorated, which
 * places the piece into a new level, then chestAt, which checks the sea lantern under a chest and
 * reads the chest's slots. Other tests reach the private ocean field and splitIntoStacks by
 * reflection, and compare a piece with the one MinecraftServer.reload returns.
 */
package net.elrono.structure.worldgen;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonParser;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3485;
import net.minecraft.class_5138;
import net.minecraft.class_5819;
import net.minecraft.class_6626;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HeavenGuardianStatueStructureTest {
    static final class_2960 ID = new class_2960("elrono", "heaven_guardian");
    /**
     * Every surface query answers 64, so each generation point has y 64 and each chest, six blocks
     * up, has y 70.
     */
    static final class_2794 GENERATOR = new class_2794(64);

    @BeforeAll
    static void initialize() throws Exception {
        MinecraftServer.initializeMods();
    }

    /**
     * The context passes seed 42 and a null last component. orElseThrow fails the test at once if
     * the structure finds no point in that chunk.
     */
    static class_3195.class_7150 generationPoint(int chunkX, int chunkZ) {
        return MinecraftServer.loadStructure(ID).method_38676(
                new class_3195.class_7149(GENERATOR, 42L, new class_1923(chunkX, chunkZ), null)).orElseThrow();
    }

    /**
     * Runs the point's generator into a new builder and insists on exactly one piece, so every
     * test works on that single piece.
     */
    static class_3443 piece(int chunkX, int chunkZ) {
        class_6626 builder = new class_6626();
        generationPoint(chunkX, chunkZ).generator().accept(builder);
        assertEquals(1, builder.pieces.size());
        return builder.pieces.get(0);
    }

    /**
     * Each call builds a new server and level whose template manager reads from this test's class
     * path, so no blocks carry over between calls.
     */
    static class_3218 level() {
        return new class_3218(new MinecraftServer(new class_3485(HeavenGuardianStatueStructureTest.class.getClassLoader())));
    }

    /**
     * Uses the same seed 42 and generator that found the piece, so decorating two equal pieces
     * should give equal levels.
     */
    static class_3218 decorated(class_3443 piece) {
        class_3218 level = level();
        MinecraftServer.decorate(level, piece, 42L, GENERATOR);
        return level;
    }

    /**
     * Fails unless the block directly below pos is a sea lantern, then copies the chest's slots in
     * order, keeping null for empty ones.
     */
    static List<class_1799> chestAt(class_3218 level, class_2338 pos) {
        assertEquals(class_2246.field_10174, level.blocks.get(pos.method_10074()).block());
        class_2595 chest = (class_2595) level.method_8321(pos);
        List<class_1799> items = new ArrayList<>();
        for (int i = 0; i < chest.method_5439(); i++) items.add(chest.getItem(i));
        return items;
    }

    @Test
    void initializeRegistersTheStructureTypeAndPieceType() {
        assertSame(ModStructures.HEAVEN_GUARDIAN, class_7923.field_41147.get(ID));
        assertSame(ModStructures.HEAVEN_GUARDIAN_PIECE, class_7923.field_41146.get(new class_2960("elrono", "heaven_guardian_piece")));
    }

    @Test
    void theShippedDataDecodesThroughTheRegisteredTypeWithOceanFalse() throws Exception {
        class_3195 structure = MinecraftServer.loadStructure(ID);
        assertSame(ModStructures.HEAVEN_GUARDIAN, structure.method_41618());
        Field ocean = HeavenGuardianStatueStructure.class.getDeclaredField("ocean");
        ocean.setAccessible(true);
        assertFalse(ocean.getBoolean(structure));
        // Decoding a settings object with ocean true shows that the codec does read the flag,
        // while the shipped data leaves it false.
        assertTrue(ocean.getBoolean(HeavenGuardianStatueStructure.CODEC.decode(JsonParser.parseString(
                "{\"biomes\": [], \"step\": \"surface_structures\", \"terrain_adaptation\": \"none\", \"ocean\": true}").getAsJsonObject())));
        assertTrue(new String(getClass().getResourceAsStream("/data/elrono/worldgen/structure_set/heaven_guardian.json").readAllBytes())
                .contains("\"structure\": \"elrono:heaven_guardian\""));
    }

    @Test
    void theGenerationPointIsTheChunkCentreAtTheSurfaceWithOneBoxedPiece() {
        // Chunk (10, -4) starts at block (160, -64), and adding 8 gives the centre (168, -56),
        // with y 64 from the generator. The box reaches 70 blocks either side of x 168 and 40
        // either side of z -56, from y 39 to 194.
        assertEquals(new class_2338(168, 64, -56), generationPoint(10, -4).position());
        assertEquals(new class_3341(98, 39, -96, 238, 194, -16), piece(10, -4).getBox());
    }

    @Test
    void decoratingPlacesTheChestUnderWhichALanternStandsWithLoot() {
        // Decorates the piece returned by MinecraftServer.reload, so the reloaded form is what
        // gets checked.
        class_3218 level = decorated(MinecraftServer.reload(piece(10, -4)));
        // The chest is at offset (9, 6, -13) from the centre (168, 64, -56).
        class_2338 chestPos = new class_2338(177, 70, -69);
        assertEquals(Map.of(class_2281.field_10768, class_2350.field_11035, class_2281.field_10770, class_2745.field_12569,
                class_2281.field_10772, false), level.blocks.get(chestPos).properties());
        assertTrue(chestAt(level, chestPos).stream().anyMatch(i -> i != null && i.getItem() == class_1802.field_8255));
        // Only two blocks, the lantern and the chest, may end up in the level.
        assertEquals(2, level.blocks.size());
    }

    @Test
    void onlyTheCallWhoseBoxHoldsTheChestWritesIt() {
        class_3443 piece = piece(10, -4);
        class_3218 level = level();
        // This write box covers x 160 to 175 and z -80 to -65, which misses the chest's x of 177,
        // so nothing may be written.
        class_3341 beside = new class_3341(160, -64, -80, 175, 319, -65);
        piece.method_14931(level, new class_5138(), GENERATOR, new class_5819(1), beside, new class_1923(10, -5), null);
        assertTrue(level.blocks.isEmpty());
        // Moving the box one chunk east, to x 176 to 191, takes in (177, 70, -69), and the chest
        // appears.
        class_3341 holding = new class_3341(176, -64, -80, 191, 319, -65);
        piece.method_14931(level, new class_5138(), GENERATOR, new class_5819(1), holding, new class_1923(11, -5), null);
        assertEquals(class_2246.field_10034, level.blocks.get(new class_2338(177, 70, -69)).block());
    }

    @Test
    void aMissingTemplateIsLoggedAndPlacesNothing() {
        // A class loader with no URLs and a null parent finds no data file, so the template lookup
        // comes back empty.
        class_3218 level = new class_3218(new MinecraftServer(new class_3485(new URLClassLoader(new URL[0], null))));
        MinecraftServer.decorate(level, piece(10, -4), 42L, GENERATOR);
        assertTrue(level.blocks.isEmpty());
    }

    @Test
    void aSavedAndLoadedPieceHasTheSameBoxAndPlacement() {
        class_3443 piece = piece(-7, 3);
        class_3443 loaded = MinecraftServer.reload(piece);
        assertEquals(piece.getBox(), loaded.getBox());
        class_3218 a = decorated(piece);
        class_3218 b = decorated(loaded);
        assertEquals(a.blocks, b.blocks);
        // Chunk (-7, 3) has its centre at (-104, 56), so the chest sits at (-95, 70, 43).
        class_2338 chestPos = new class_2338(-104 + 9, 70, 56 - 13);
        assertEquals(describe(chestAt(a, chestPos)), describe(chestAt(b, chestPos)));
    }

    /**
     * Reduces each stack to item id, count and damage, with "-" for an empty slot, so two chests
     * compare as lists of strings.
     */
    static List<String> describe(List<class_1799> items) {
        return items.stream().map(i -> i == null ? "-" : i.getItem().id() + " " + i.getCount() + " " + i.getDamage()).toList();
    }

    @Test
    void splitStacksAddUpToTheirTotal() throws Exception {
        Method split = HeavenGuardianStatueStructure.HeavenGuardianStatuePiece.class.getDeclaredMethod("splitIntoStacks",
                List.class, class_1792.class, int.class, class_5819.class, int.class);
        split.setAccessible(true);
        // Totals from -1 to 30 are split into at most 3 stacks, using a Random seeded by the
        // total. Since every stack must be positive and the sum must be max(total, 0), totals of
        // -1 and 0 must give no stacks.
        for (int total = -1; total <= 30; total++) {
            List<class_1799> out = new ArrayList<>();
            // A new piece is built on each pass only to serve as the receiver of the instance
            // method.
            split.invoke(piece(0, 0), out, class_1802.field_8477, total, new class_5819(total), 3);
            assertEquals(Math.max(total, 0), out.stream().mapToInt(class_1799::getCount).sum());
            assertTrue(out.size() <= 3 && out.stream().allMatch(i -> i.getCount() > 0));
        }
    }

    @Test
    void damageStaysBetweenTenAndNinetyPercentAndBelowTheMaximum() {
        for (int chunkX = 0; chunkX < 20; chunkX++) {
            class_3218 level = decorated(piece(chunkX, 0));
            // Chunk (chunkX, 0) has its centre at x chunkX*16 + 8 and z 8, so the chest is at x
            // chunkX*16 + 17, y 70, z -5.
            for (class_1799 item : chestAt(level, new class_2338((chunkX << 4) + 17, 70, -5))) {
                if (item == null) continue;
                int max = item.getItem().maxDamage();
                int damage = item.getDamage();
                // An item without durability must show zero damage. For an item with maximum 100,
                // damage must lie from 10 to 90, and it must stay below the maximum.
                assertTrue(max == 0 ? damage == 0 : damage >= (int) (max * 0.1f) && damage <= (int) (max * 0.9f) && damage < max);
            }
        }
    }
}
