// Stand-in for Minecraft's StructureManager, which the mod only hands on.
package net.minecraft;

public class class_5138 {
}
