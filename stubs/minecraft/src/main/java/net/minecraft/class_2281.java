// Stand-in for Minecraft's ChestBlock properties: facing, type and waterlogged.
package net.minecraft;

public class class_2281 {
    public static final String field_10768 = "facing";
    public static final String field_10770 = "type";
    public static final String field_10772 = "waterlogged";
}
