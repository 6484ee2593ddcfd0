// Stand-in for Minecraft's WorldGenLevel: its set blocks and block entities kept in maps.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_5281 {
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(pos, state);
        if (state.block().equals(class_2246.field_10034)) blockEntities.put(pos, new class_2595());
        else blockEntities.remove(pos);
        // Always true here; Minecraft's setBlock can return false when the block is not set.
        return true;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public abstract class_3218 method_8410();
}
