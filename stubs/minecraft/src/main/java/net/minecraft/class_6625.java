// Stand-in for Minecraft's StructurePieceSerializationContext, which the stand-in's tags do not need.
package net.minecraft;

public class class_6625 {
}
