// Stand-in for Bukkit's StructureRotation.
package org.bukkit.block.structure;

public enum StructureRotation { NONE }
