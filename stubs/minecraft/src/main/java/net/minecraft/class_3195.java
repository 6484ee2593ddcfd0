// Stand-in for Minecraft's Structure: its settings, and a generation point for a chunk.
package net.minecraft;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class class_3195 {
    public record class_7302(List<String> biomes, String step, String terrainAdaptation) {
    }

    // comp_562 chunk generator, comp_564 random state, comp_568 chunk, comp_569 height accessor.
    public record class_7149(class_2794 comp_562, Object comp_564, class_1923 comp_568, Object comp_569) {
    }

    public record class_7150(class_2338 position, Consumer<class_6626> generator) {
    }

    final class_7302 settings;

    protected class_3195(class_7302 settings) {
        this.settings = settings;
    }

    /**
     * Reads biomes as plain strings and skips spawn_overrides, which Minecraft's structure
     * settings also decode.
     */
    public static <S extends class_3195> RecordCodecBuilder<S, class_7302> method_42697(RecordCodecBuilder.Instance<S> instance) {
        MapCodec<class_7302> codec = json -> new class_7302(
                json.getAsJsonArray("biomes").asList().stream().map(JsonElement::getAsString).toList(),
                json.get("step").getAsString(), json.get("terrain_adaptation").getAsString());
        return codec.forGetter(s -> s.settings);
    }

    public abstract Optional<class_7150> method_38676(class_7149 context);

    public abstract class_7151<?> method_41618();
}
