// Stand-in for Minecraft's LiquidSettings.
package net.minecraft;

public enum class_9822 { field_52238 }
