// Stand-in for Mojang's Codec: it only decodes, from a Gson element in place of the real ops.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    Codec<Boolean> BOOL = JsonElement::getAsBoolean;

    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return json -> {
            JsonElement value = json.get(name);
            if (value == null) throw new IllegalArgumentException("No key " + name);
            return decode(value);
        };
    }
}
