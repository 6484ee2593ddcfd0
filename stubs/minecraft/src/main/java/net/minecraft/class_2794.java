// Stand-in for Minecraft's ChunkGenerator: flat terrain with one surface height.
package net.minecraft;

public class class_2794 {
    private final int surface;

    public class_2794(int surface) {
        this.surface = surface;
    }

    public int method_18028(int x, int z, class_2902.class_2903 type, Object heightAccessor, Object randomState) {
        return surface;
    }
}
