// Stand-in for Minecraft's StructurePiece: a type, a depth and a box, saved to a tag and loaded back.
package net.minecraft;

public abstract class class_3443 {
    private final class_3773 type;
    private final int depth;
    protected class_3341 field_15315;

    protected class_3443(class_3773 type, int depth, class_3341 box) {
        this.type = type;
        this.depth = depth;
        this.field_15315 = box;
    }

    protected class_3443(class_3773 type, class_2487 tag) {
        this(type, (int) tag.get("depth"), box((int[]) tag.get("box")));
    }

    private static class_3341 box(int[] b) {
        return new class_3341(b[0], b[1], b[2], b[3], b[4], b[5]);
    }

    // The stand-in neither rotates nor mirrors pieces.
    public void method_14926(class_2350 orientation) {
    }

    public class_3341 getBox() {
        return field_15315;
    }

    /**
     * Saves the keys depth and box and no orientation, whereas Minecraft's pieces save GD, BB and
     * O.
     */
    public class_2487 save(class_6625 context) {
        class_3341 b = field_15315;
        class_2487 tag = new class_2487();
        tag.put("id", class_7923.field_41146.getId(type).toString());
        tag.put("depth", depth);
        tag.put("box", new int[] {b.method_35415(), b.method_35416(), b.method_35417(), b.maxX(), b.maxY(), b.maxZ()});
        method_14943(context, tag);
        return tag;
    }

    protected abstract void method_14943(class_6625 context, class_2487 tag);

    public abstract void method_14931(class_5281 level, class_5138 structureManager, class_2794 generator,
                                     class_5819 random, class_3341 box, class_1923 chunkPos, class_2338 pivot);
}
