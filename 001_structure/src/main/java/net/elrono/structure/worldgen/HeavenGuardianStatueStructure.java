/*
 * Defines a world-generation structure that places one saved template around a surface point and
 * adds one loot chest. method_38676 takes a column in the candidate chunk, reads its height there
 * and returns a stub holding a single HeavenGuardianStatuePiece built from that origin. The piece
 * keeps only its bounding box and works the origin back out from fixed offsets. On each generation
 * call the piece loads the template and places it with the call's box. In the call whose box
 * contains the chest position, it also fills a chest with randomized loot that is split into
 * stacks and shuffled across slots.
 */
package net.elrono.structure.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.elrono.structure.ElronoStructureMod;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3793;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;
import net.minecraft.class_7151;
import net.minecraft.class_9822;

public class HeavenGuardianStatueStructure extends class_3195 {

    /**
     * Combines the shared structure settings with an optional "ocean" boolean that defaults to
     * false when absent; the getter writes it back when encoding.
     */
    public static final MapCodec<HeavenGuardianStatueStructure> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    class_3195.method_42697(instance),
                    Codec.BOOL.fieldOf("ocean").orElse(false).forGetter(s -> s.ocean)
            ).apply(instance, HeavenGuardianStatueStructure::new));

    private final boolean ocean;

    public HeavenGuardianStatueStructure(class_3195.class_7302 settings, boolean ocean) {
        super(settings);
        this.ocean = ocean;
    }

    @Override
    public Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        class_1923 chunkPos = context.comp_568();
        // Offsets of 8 on both axes pick a column inside the chunk rather than its edge.
        int x = chunkPos.method_8326() + 8;
        int z = chunkPos.method_8328() + 8;
        // The height is read through the chunk generator using heightmap type field_13194 at that
        // column, so the origin's y follows the terrain there.
        int y = context.comp_562().method_18028(x, z,
                class_2902.class_2903.field_13194, context.comp_569(), context.comp_564());
        class_2338 origin = new class_2338(x, y, z);
        // Always returns a present stub, so every chunk offered to this method gets one piece
        // anchored at the computed origin.
        return Optional.of(new class_7150(origin, builder ->
                builder.method_35462(new HeavenGuardianStatuePiece(origin))));
    }

    @Override
    public class_7151<?> method_41618() {
        // Returns the registered type, which ties this structure to the codec registered in
        // ModStructures.
        return ModStructures.HEAVEN_GUARDIAN;
    }

    public static class HeavenGuardianStatuePiece extends class_3443 {

        public HeavenGuardianStatuePiece(class_2338 origin) {
            // The box spans 70 blocks either side in x, 25 below to 130 above in y, and 40 either
            // side in z, giving 141 by 156 by 81 blocks; origin() depends on these exact offsets.
            super(ModStructures.HEAVEN_GUARDIAN_PIECE, 0,
                    new class_3341(
                            origin.method_10263() - 70, origin.method_10264() - 25, origin.method_10260() - 40,
                            origin.method_10263() + 70, origin.method_10264() + 130, origin.method_10260() + 40
                    ));
            this.method_14926(null);
        }

        /**
         * Rebuilds a saved piece; the box comes back from the tag through the superclass, which is
         * all origin() needs.
         */
        public HeavenGuardianStatuePiece(class_2487 tag) {
            super(ModStructures.HEAVEN_GUARDIAN_PIECE, tag);
        }

        /**
         * Nothing extra is written because the origin is derived from the saved box rather than
         * stored.
         */
        @Override
        protected void method_14943(class_6625 context, class_2487 tag) {
            // no extra data to save
        }

        /**
         * Reverses the constructor offsets, for example a box minimum of (30, 40, -50) gives
         * origin (100, 65, -10); changing one set of offsets without the other moves the statue.
         */
        private class_2338 origin() {
            return new class_2338(
                    this.field_15315.method_35415() + 70,
                    this.field_15315.method_35416() + 25,
                    this.field_15315.method_35417() + 40
            );
        }

        @Override
        public void method_14931(class_5281 level, class_5138 structureManager, class_2794 generator,
                                 class_5819 random, class_3341 box, class_1923 chunkPos, class_2338 pivot) {
            try {
                // The template is looked up on every call, so a missing template logs an error
                // once per generating chunk and leaves that chunk empty.
                class_3485 templateManager = level.method_8410().method_8503().method_27727();
                class_2960 templateId = class_2960.method_60655(ElronoStructureMod.MOD_ID, "heaven_guardian");
                Optional<class_3499> optional = templateManager.method_15094(templateId);
                if (optional.isEmpty()) {
                    ElronoStructureMod.LOGGER.error("Structure template not found: {}", templateId);
                    return;
                }
                class_3499 template = optional.get();
                class_2338 origin = origin();
                int groundY = origin.method_10264();
                // The placement corner sits 2 blocks inside the box minimum, which is origin x
                // minus 68 and origin z minus 38, at the origin's ground height.
                class_2338 placePos = new class_2338(
                        this.field_15315.method_35415() + 2,
                        groundY,
                        this.field_15315.method_35417() + 2
                );

                class_3492 settings = new class_3492()
                        .method_15133(false)
                        .method_61020(class_9822.field_52238)
                        .method_15126(box)
                        .method_16184(class_3793.field_16721);

                // The same placement position is passed twice, as position and pivot, and the
                // call's box goes into the settings, so each call handles its own box.
                boolean placed = template.method_15172(level, placePos, placePos, settings, random, 2);
                ElronoStructureMod.LOGGER.info("HeavenGuardian statue place at {} origin={} success={}",
                        placePos, origin, placed);

                // one chest, offset from the template's placement corner (+77 east, +6 up, +25 south)
                class_2338 chestPos = placePos.method_10069(77, 6, 25);
                // The chest lands at origin x plus 9, y plus 6 and z minus 13; the containment
                // test means it is placed only in the call whose box covers it, not once per
                // chunk.
                if (box.method_14662(chestPos)) {
                    placeSingleChest(level, chestPos, random);
                }
            } catch (Exception e) {
                // Any exception is logged and swallowed, so a failure leaves this piece unfinished
                // in this chunk instead of aborting generation.
                ElronoStructureMod.LOGGER.error("Failed to place HeavenGuardian statue", e);
            }
        }

        private void placeSingleChest(class_5281 level, class_2338 pos, class_5819 random) {
            // The neighbouring block from method_10074 is set before the chest, with the same flag
            // 3 as the chest.
            level.method_8652(pos.method_10074(), class_2246.field_10174.method_9564(), 3);

            // single wooden chest, south-facing
            class_2680 chestState = class_2246.field_10034.method_9564()
                    .method_11657(class_2281.field_10768, class_2350.field_11035)
                    .method_11657(class_2281.field_10770, class_2745.field_12569)
                    .method_11657(class_2281.field_10772, false);
            level.method_8652(pos, chestState, 3);

            // If the block entity at the position is not the expected chest type, the chest is
            // left empty and nothing is logged.
            class_2586 be = level.method_8321(pos);
            if (!(be instanceof class_2595 chest)) {
                return;
            }

            int size = chest.method_5439();
            List<class_1799> stacks = buildScatteredLoot(random);

            List<Integer> slots = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                slots.add(i);
            }
            // Shuffling slot indices with a Java Random seeded from the world random scatters
            // stacks across the chest while staying tied to the generation random.
            Collections.shuffle(slots, new Random(random.method_43055()));

            // Stacks beyond the chest's slot count are dropped; n is also what gets logged.
            int n = Math.min(stacks.size(), slots.size());
            for (int i = 0; i < n; i++) {
                chest.method_5447(slots.get(i), stacks.get(i));
            }

            chest.method_5431();
            ElronoStructureMod.LOGGER.info("Single chest SOUTH at {} stacks={}", pos, n);
        }

        /**
         * Builds a list of stacks whose counts and picks all come from the given random; ranges
         * below assume method_43048(n) returns 0 to n minus 1.
         */
        private List<class_1799> buildScatteredLoot(class_5819 random) {
            List<class_1799> out = new ArrayList<>();

            // 1 to 5 of the first item in up to 3 stacks; the iron, ega and gc amounts below can
            // be zero and are then skipped.
            splitIntoStacks(out, class_1802.field_8477, 1 + random.method_43048(5), random, 3);

            int iron = random.method_43048(7);
            if (iron > 0) {
                splitIntoStacks(out, class_1802.field_8620, iron, random, 3);
            }

            class_1792[] tools = {
                    class_1802.field_8377, class_1802.field_8556, class_1802.field_8802,
                    class_1802.field_8403, class_1802.field_8475, class_1802.field_8371,
                    class_1802.field_22024, class_1802.field_22025, class_1802.field_22022,
                    class_1802.field_8335, class_1802.field_8825, class_1802.field_8845
            };
            // One to three tool picks, drawn with repeats allowed, each given random wear.
            int toolCount = 1 + random.method_43048(3);
            for (int i = 0; i < toolCount; i++) {
                class_1799 t = new class_1799(tools[random.method_43048(tools.length)]);
                damageRandom(t, random);
                out.add(t);
            }

            class_1799 shield = new class_1799(class_1802.field_8255);
            damageRandom(shield, random);
            out.add(shield);

            int ega = random.method_43048(5);
            if (ega > 0) {
                splitIntoStacks(out, class_1802.field_8367, ega, random, 2);
            }

            splitIntoStacks(out, class_1802.field_8463, 1 + random.method_43048(5), random, 3);

            int gc = random.method_43048(8);
            if (gc > 0) {
                splitIntoStacks(out, class_1802.field_8071, gc, random, 3);
            }

            class_1792[] woods = {
                    class_1802.field_8583, class_1802.field_8684, class_1802.field_8170,
                    class_1802.field_8125, class_1802.field_8820, class_1802.field_8652,
                    class_1802.field_42692, class_1802.field_37512
            };
            // One wood type gets 8 to 32 items in up to 8 stacks; a coin flip adds a second pick
            // of 4 to 15 items, which may be the same type.
            splitIntoStacks(out, woods[random.method_43048(woods.length)], 8 + random.method_43048(25), random, 8);
            if (random.method_43056()) {
                splitIntoStacks(out, woods[random.method_43048(woods.length)], 4 + random.method_43048(12), random, 6);
            }

            // Independent chances: mace 1 in 8, trident 3 in 10, the following single item 2 in 7.
            if (random.method_43048(8) == 0) {
                class_1799 mace = new class_1799(class_1802.field_49814);
                damageRandom(mace, random);
                out.add(mace);
            }
            if (random.method_43048(10) < 3) {
                class_1799 trident = new class_1799(class_1802.field_8547);
                damageRandom(trident, random);
                out.add(trident);
            }
            if (random.method_43048(7) < 2) {
                out.add(new class_1799(class_1802.field_8288));
            }

            splitIntoStacks(out, class_1802.field_8449, 1 + random.method_43048(4), random, 2);
            splitIntoStacks(out, class_1802.field_20414, 2 + random.method_43048(7), random, 4);

            // at most one spear
            class_1792[] spears = {class_1802.field_63384, class_1802.field_63387, class_1802.field_63389, class_1802.field_63390};
            // A spear is added with a 1 in 3 chance.
            if (random.method_43048(3) == 0) {
                class_1799 spear = new class_1799(spears[random.method_43048(spears.length)]);
                damageRandom(spear, random);
                out.add(spear);
            }

            // These two single items are added every time.
            out.add(new class_1799(class_1802.field_8465));
            out.add(new class_1799(class_1802.field_8705));

            return out;
        }

        private void splitIntoStacks(List<class_1799> out, class_1792 item, int total, class_5819 random, int maxStacks) {
            if (total <= 0) {
                return;
            }
            // The stack count is 1 to min(maxStacks, total), so it never exceeds the items
            // available.
            int stacks = 1 + random.method_43048(Math.min(maxStacks, total));
            int remaining = total;
            for (int i = 0; i < stacks; i++) {
                int give;
                if (i == stacks - 1) {
                    give = remaining;
                } else {
                    // Each non-final stack takes 1 to remaining minus the stacks still to come,
                    // leaving at least one per later stack; for example total 5 in 3 stacks could
                    // give 2, then 1, then the last 2, and the sum always equals total.
                    give = 1 + random.method_43048(Math.max(1, remaining - (stacks - i - 1)));
                    remaining -= give;
                }
                if (give > 0) {
                    out.add(new class_1799(item, give));
                }
            }
        }

        private void damageRandom(class_1799 stack, class_5819 random) {
            // Items that cannot take damage, or have no positive maximum, are returned untouched.
            if (!stack.method_7963()) {
                return;
            }
            int max = stack.method_7936();
            if (max <= 0) {
                return;
            }
            // Wear is 10 to 90 percent of the maximum, capped at max minus 1; for example max 250
            // at ratio 0.5 gives 125 damage.
            float usedRatio = 0.10f + random.method_43057() * 0.80f;
            int dmg = Math.min(max - 1, (int) (max * usedRatio));
            stack.method_7974(dmg);
        }
    }
}
