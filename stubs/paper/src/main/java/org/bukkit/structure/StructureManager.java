// Stand-in for Bukkit's StructureManager: reads gzipped NBT structure files and keeps them by key.
package org.bukkit.structure;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.util.BlockVector;

/**
 * loadStructure keeps only each block's position and block name, mapped straight to a Material;
 * Bukkit's loader also keeps block properties, entities and palettes.
 */
public class StructureManager {
    private final Map<NamespacedKey, Structure> structures = new HashMap<>();

    public Structure loadStructure(InputStream in) throws IOException {
        CompoundBinaryTag tag = BinaryTagIO.reader().read(in, BinaryTagIO.Compression.GZIP);
        ListBinaryTag size = tag.getList("size");
        Structure structure = new Structure(new BlockVector(size.getInt(0), size.getInt(1), size.getInt(2)));
        ListBinaryTag palette = tag.getList("palette");
        for (BinaryTag b : tag.getList("blocks")) {
            CompoundBinaryTag block = (CompoundBinaryTag) b;
            ListBinaryTag pos = block.getList("pos");
            String name = palette.getCompound(block.getInt("state")).getString("Name");
            Material type = Material.valueOf(name.substring(name.indexOf(':') + 1).toUpperCase(Locale.ROOT));
            structure.blocks.add(new Structure.Placed(pos.getInt(0), pos.getInt(1), pos.getInt(2), type));
        }
        return structure;
    }

    public Structure registerStructure(NamespacedKey key, Structure structure) {
        return structures.put(key, structure);
    }

    public Structure getStructure(NamespacedKey key) {
        return structures.get(key);
    }
}
