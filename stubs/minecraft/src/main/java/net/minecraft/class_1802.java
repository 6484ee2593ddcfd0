// Stand-in for Minecraft's Items: those in the mod's loot, with their durability.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8477 = new class_1792("diamond", 0);
    public static final class_1792 field_8620 = new class_1792("iron_ingot", 0);
    public static final class_1792 field_8377 = new class_1792("diamond_pickaxe", 1561);
    public static final class_1792 field_8556 = new class_1792("diamond_axe", 1561);
    public static final class_1792 field_8802 = new class_1792("diamond_sword", 1561);
    public static final class_1792 field_8403 = new class_1792("iron_pickaxe", 250);
    public static final class_1792 field_8475 = new class_1792("iron_axe", 250);
    public static final class_1792 field_8371 = new class_1792("iron_sword", 250);
    public static final class_1792 field_22024 = new class_1792("netherite_pickaxe", 2031);
    public static final class_1792 field_22025 = new class_1792("netherite_axe", 2031);
    public static final class_1792 field_22022 = new class_1792("netherite_sword", 2031);
    public static final class_1792 field_8335 = new class_1792("golden_pickaxe", 32);
    public static final class_1792 field_8825 = new class_1792("golden_axe", 32);
    public static final class_1792 field_8845 = new class_1792("golden_sword", 32);
    public static final class_1792 field_8255 = new class_1792("shield", 336);
    public static final class_1792 field_8367 = new class_1792("enchanted_golden_apple", 0);
    public static final class_1792 field_8463 = new class_1792("golden_apple", 0);
    public static final class_1792 field_8071 = new class_1792("golden_carrot", 0);
    public static final class_1792 field_8583 = new class_1792("oak_log", 0);
    public static final class_1792 field_8684 = new class_1792("spruce_log", 0);
    public static final class_1792 field_8170 = new class_1792("birch_log", 0);
    public static final class_1792 field_8125 = new class_1792("jungle_log", 0);
    public static final class_1792 field_8820 = new class_1792("acacia_log", 0);
    public static final class_1792 field_8652 = new class_1792("dark_oak_log", 0);
    public static final class_1792 field_42692 = new class_1792("cherry_log", 0);
    public static final class_1792 field_37512 = new class_1792("mangrove_log", 0);
    public static final class_1792 field_49814 = new class_1792("mace", 500);
    public static final class_1792 field_8547 = new class_1792("trident", 250);
    public static final class_1792 field_8288 = new class_1792("totem_of_undying", 0);
    public static final class_1792 field_8449 = new class_1792("ender_eye", 0);
    public static final class_1792 field_20414 = new class_1792("honeycomb", 0);
    public static final class_1792 field_63384 = new class_1792("wooden_spear", 59);
    public static final class_1792 field_63387 = new class_1792("iron_spear", 250);
    public static final class_1792 field_63389 = new class_1792("diamond_spear", 1561);
    public static final class_1792 field_63390 = new class_1792("netherite_spear", 2031);
    public static final class_1792 field_8465 = new class_1792("crafting_table", 0);
    public static final class_1792 field_8705 = new class_1792("water_bucket", 0);
}
