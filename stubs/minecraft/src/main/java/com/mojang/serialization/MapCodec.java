// Stand-in for Mojang's MapCodec: decodes from the members of a Gson object.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public interface MapCodec<A> {
    A decode(JsonObject json);

    default MapCodec<A> orElse(A value) {
        return json -> {
            try {
                return decode(json);
            } catch (RuntimeException e) {
                return value;
            }
        };
    }

    // The getter serves encoding, which the stand-in does not do.
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
