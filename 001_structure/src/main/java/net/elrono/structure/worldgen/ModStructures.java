/*
 * Registers the structure type and its piece type under the mod's namespace as static fields, so
 * both registrations run when the class is first loaded.
 */
package net.elrono.structure.worldgen;

import net.elrono.structure.ElronoStructureMod;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3773;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

public class ModStructures {

    public static final class_7151<HeavenGuardianStatueStructure> HEAVEN_GUARDIAN =
            class_2378.method_10230(class_7923.field_41147,
                    class_2960.method_60655(ElronoStructureMod.MOD_ID, "heaven_guardian"),
                    () -> HeavenGuardianStatueStructure.CODEC
            );

    /**
     * The cast fixes which interface the constructor reference targets when registering the piece
     * type.
     */
    public static final class_3773 HEAVEN_GUARDIAN_PIECE =
            class_2378.method_10230(class_7923.field_41146,
                    class_2960.method_60655(ElronoStructureMod.MOD_ID, "heaven_guardian_piece"),
                    (class_3773.class_6615) HeavenGuardianStatueStructure.HeavenGuardianStatuePiece::new
            );

    /**
     * The body only logs, but calling it forces class initialization, which performs both
     * registrations above.
     */
    public static void register() {
        ElronoStructureMod.LOGGER.info("Registered structure type + piece: elrono:heaven_guardian");
    }
}
