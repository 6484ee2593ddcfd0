// Stand-in for Bukkit's Biome: those the plugin allows, and DESERT, which it does not.
package org.bukkit.block;

public enum Biome {
    PLAINS, MEADOW, FLOWER_FOREST, SUNFLOWER_PLAINS, CHERRY_GROVE, STONY_PEAKS,
    OCEAN, DEEP_OCEAN, WARM_OCEAN, LUKEWARM_OCEAN, COLD_OCEAN, DEEP_COLD_OCEAN, DEEP_LUKEWARM_OCEAN,
    FROZEN_OCEAN, DEEP_FROZEN_OCEAN, DESERT
}
