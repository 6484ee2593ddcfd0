// Stand-in for Minecraft's BlockIgnoreProcessor: field_16721 leaves structure blocks out.
package net.minecraft;

import java.util.List;

public record class_3793(List<class_2248> ignored) {
    public static final class_3793 field_16721 = new class_3793(List.of(new class_2248("minecraft:structure_block")));
}
