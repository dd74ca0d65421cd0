/*
 * Shares the data-handling steps of the event and brick deserializers: a subclass names the JSON
 * key that holds the type, and the type map turns that name into the Java type used to read the
 * data field. A data field under an unregistered type is reported to the crash tracker and not
 * thrown.
 */
package com.quanerex.android.flox.networking.factory;

import androidx.annotation.Keep;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;

import java.lang.reflect.Type;
import java.util.Map;

abstract class AbstractFloxObjectDeserializer<T> implements JsonDeserializer {

    @Keep
    public static final String BRICKS = "bricks";

    @Keep
    public static final String DATA = "data";

    @Keep
    public static final String ID = "id";

    @Keep
    public static final String TRACKING = "tracking";

    public final String floxId;

    public final Map<String, Type> typeMap;

    public AbstractFloxObjectDeserializer(String str, Map<String, Type> map) {
        this.typeMap = map;
        this.floxId = str;
    }

    /**
     * Callers check hasData first; otherwise the map lookup yields no type to pass to
     * context.deserialize.
     */
    public final Object deserializeData(JsonDeserializationContext context, JsonObject jsonObject) {
        return context.deserialize(jsonObject.get("data"), this.typeMap.get(readType(jsonObject)));
    }

    /**
     * readType runs before the data check, so the type key must exist even when data is absent.
     */
    public final boolean hasData(JsonObject jsonObject) {
        String readType = readType(jsonObject);
        return jsonObject.has("data") && this.typeMap.containsKey(readType);
    }

    public abstract String readType(JsonObject jsonObject);

    /**
     * Adds FloxId and SupportedDataTypes to the caller's map, which is therefore changed, then
     * reports without throwing.
     */
    public final void reportUnsupportedType(Map<String, String> map) {
        TrackableException trackableException = new TrackableException("No type registered to deserialize");
        map.put("FloxId", this.floxId);
        map.put("SupportedDataTypes", this.typeMap.toString());
        CrashTracker.notifyWithExtras((Map) map, trackableException);
    }
}
