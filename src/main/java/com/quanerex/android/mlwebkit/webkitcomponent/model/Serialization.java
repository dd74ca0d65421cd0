package com.quanerex.android.mlwebkit.webkitcomponent.model;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the Gson instance used to encode and decode JSON data.
 */
public abstract class Serialization {

    /**
     * Created on the first getGson call. Kotlin's default lazy is synchronized, so every caller
     * shares one instance.
     */
    public static final Lazy gsonHolder = LazyKt.lazy(SerializationKt$gson$2.INSTANCE);

    /**
     * Default Gson codec to be used.
     *
     * @return Gson JSON encoder
     */
    public static final Gson getGson() {
        return (Gson) gsonHolder.getValue();
    }

}
