// Stand-in for Minecraft's StructureTemplate: the blocks of a template file, by position from its corner.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

public class class_3499 {
    private final Map<class_2338, class_2248> blocks = new LinkedHashMap<>();

    class_3499(CompoundBinaryTag tag) {
        ListBinaryTag palette = tag.getList("palette");
        for (BinaryTag b : tag.getList("blocks")) {
            CompoundBinaryTag block = (CompoundBinaryTag) b;
            ListBinaryTag pos = block.getList("pos");
            // Keeps only the palette Name, dropping state properties and block entity data.
            blocks.put(new class_2338(pos.getInt(0), pos.getInt(1), pos.getInt(2)),
                    new class_2248(palette.getCompound(block.getInt("state")).getString("Name")));
        }
    }

    // Writes the blocks that fall inside the settings' box; true when any was written.
    public boolean method_15172(class_5281 level, class_2338 pos, class_2338 pivot, class_3492 settings,
                                class_5819 random, int flags) {
        boolean placed = false;
        for (Map.Entry<class_2338, class_2248> e : blocks.entrySet()) {
            // Offset by pos alone; Minecraft also rotates and mirrors each position by the
            // settings.
            class_2338 at = pos.method_10069(e.getKey().method_10263(), e.getKey().method_10264(), e.getKey().method_10260());
            if (settings.box.method_14662(at) && settings.processors.stream().noneMatch(p -> p.ignored().contains(e.getValue()))) {
                placed |= level.method_8652(at, e.getValue().method_9564(), flags);
            }
        }
        return placed;
    }
}
