// Stand-in for Minecraft's ChestType: single only.
package net.minecraft;

public enum class_2745 { field_12569 }
