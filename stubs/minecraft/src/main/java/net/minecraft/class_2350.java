// Stand-in for Minecraft's Direction: south only.
package net.minecraft;

public enum class_2350 { field_11035 }
