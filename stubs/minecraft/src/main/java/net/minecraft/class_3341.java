// Stand-in for Minecraft's BoundingBox; the first three components are its minimum x, y and z.
package net.minecraft;

public record class_3341(int method_35415, int method_35416, int method_35417, int maxX, int maxY, int maxZ) {
    public boolean method_14662(class_2338 pos) {
        return pos.method_10263() >= method_35415 && pos.method_10263() <= maxX
                && pos.method_10264() >= method_35416 && pos.method_10264() <= maxY
                && pos.method_10260() >= method_35417 && pos.method_10260() <= maxZ;
    }
}
