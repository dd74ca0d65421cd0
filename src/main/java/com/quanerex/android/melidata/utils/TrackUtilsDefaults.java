/*
 * Holds shared tracking helpers built once in the static initializer. They are a date formatter
 * for timestamps with milliseconds and zone offset, and a Gson that writes null fields instead of
 * omitting them; getInteger delegates to keyFactory.
 */
package com.quanerex.android.melidata.utils;

import com.facebook.cache.common.e;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Map;

public abstract class TrackUtilsDefaults {
    public static final e keyFactory;
    public static final SimpleDateFormat dateFormat;
    public static final Gson gson;

    public static final Integer getInteger(Map map, String str) {
        return keyFactory.J(map, str);
    }

    static {
        keyFactory = new e();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        gson = builder.create();
    }
}
