// Stand-in for Minecraft's StructureTemplateManager: templates from data/<namespace>/structure/<path>.nbt.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Optional;

import net.kyori.adventure.nbt.BinaryTagIO;

public class class_3485 {
    private final ClassLoader dataPacks;

    public class_3485(ClassLoader dataPacks) {
        this.dataPacks = dataPacks;
    }

    /**
     * Reads the file anew on each call; Minecraft's manager caches loaded templates.
     */
    public Optional<class_3499> method_15094(class_2960 id) {
        String name = "data/" + id.namespace() + "/structure/" + id.path() + ".nbt";
        try (InputStream in = dataPacks.getResourceAsStream(name)) {
            return in == null ? Optional.empty() : Optional.of(new class_3499(BinaryTagIO.reader().read(in, BinaryTagIO.Compression.GZIP)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
