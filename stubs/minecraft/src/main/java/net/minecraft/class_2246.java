// Stand-in for Minecraft's Blocks: those the mod sets.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10174 = new class_2248("minecraft:sea_lantern");
    public static final class_2248 field_10034 = new class_2248("minecraft:chest");
}
