// Stand-in for Bukkit's Material: the materials the plugin names, with their durability.
package org.bukkit;

/**
 * Declares only a few materials, so ordinals and values() order differ from Bukkit's.
 */
public enum Material {
    AIR, GRASS_BLOCK, CHEST, SEA_LANTERN, DIAMOND, IRON_INGOT,
    DIAMOND_PICKAXE(1561), DIAMOND_AXE(1561), DIAMOND_SWORD(1561),
    IRON_PICKAXE(250), IRON_AXE(250), IRON_SWORD(250),
    NETHERITE_PICKAXE(2031), NETHERITE_AXE(2031), NETHERITE_SWORD(2031),
    GOLDEN_PICKAXE(32), GOLDEN_AXE(32), GOLDEN_SWORD(32),
    SHIELD(336), ENCHANTED_GOLDEN_APPLE, GOLDEN_APPLE, GOLDEN_CARROT,
    OAK_LOG, SPRUCE_LOG, BIRCH_LOG, JUNGLE_LOG, ACACIA_LOG, DARK_OAK_LOG, CHERRY_LOG, MANGROVE_LOG,
    MACE(500), TRIDENT(250), TOTEM_OF_UNDYING, ENDER_EYE, HONEYCOMB,
    WOODEN_SPEAR(59), IRON_SPEAR(250), DIAMOND_SPEAR(1561), NETHERITE_SPEAR(2031),
    CRAFTING_TABLE, WATER_BUCKET;

    private final short maxDurability;

    Material() {
        this(0);
    }

    Material(int maxDurability) {
        this.maxDurability = (short) maxDurability;
    }

    public short getMaxDurability() {
        return maxDurability;
    }
}
