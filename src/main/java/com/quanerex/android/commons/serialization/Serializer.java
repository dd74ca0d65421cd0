package com.quanerex.android.commons.serialization;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads objects that travel as Base64-encoded JSON (a link parameter, for example).
 */
public final class Serializer {
    private static final Serializer INSTANCE = new Serializer();

    private Serializer() {
    }

    public static Serializer getInstance() {
        return INSTANCE;
    }

    public <T> T deserialize(String base64Json, Class<T> type) {
        String json = new String(Base64.decode(base64Json, Base64.URL_SAFE), StandardCharsets.UTF_8);
        return GsonParser.getInstance().fromJson(json, type);
    }
}
