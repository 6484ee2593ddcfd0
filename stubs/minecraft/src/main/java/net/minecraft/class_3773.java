// Stand-in for Minecraft's StructurePieceType: it loads a piece from its saved tag.
package net.minecraft;

public interface class_3773 {
    class_3443 load(class_2487 tag);

    interface class_6615 extends class_3773 {
    }
}
