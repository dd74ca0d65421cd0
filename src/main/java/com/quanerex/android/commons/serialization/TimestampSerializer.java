/*
 * GsonParser's TimeFormat constructor registers this for Date, so dates there round-trip as a
 * single JSON number.
 */
package com.quanerex.android.commons.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

// Writes and reads dates as epoch milliseconds.
class TimestampSerializer implements JsonSerializer<Date>, JsonDeserializer<Date> {
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // Millisecond precision is kept; for example new Date(1500) is written as 1500.
        long ms = src.getTime();
        return new JsonPrimitive(ms);
    }

    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The inverse of serialize: 1500 comes back as new Date(1500).
        return new Date(json.getAsLong());
    }
}
