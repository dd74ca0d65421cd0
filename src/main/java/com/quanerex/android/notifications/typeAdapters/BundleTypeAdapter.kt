/*
 * Converts Bundles of tracking extras to and from Gson JSON. serialize flattens each value to its
 * text, and deserialize rebuilds a Bundle holding only strings, so a value's original type is lost
 * on a round trip.
 */
package com.quanerex.android.notifications.typeAdapters

import android.os.Bundle
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Stores a Bundle of tracking extras as a JSON object of strings; each value is kept as its text.
 */
internal class BundleTypeAdapter : JsonSerializer<Bundle>, JsonDeserializer<Bundle> {
    override fun serialize(src: Bundle, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObject = JsonObject()
        @Suppress("DEPRECATION")
        for (key in src.keySet()) {
            // Null values are skipped rather than written as JSON null, so their keys vanish.
            src.get(key)?.let { jsonObject.addProperty(key, it.toString()) }
        }
        return jsonObject
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Bundle {
        val bundle = Bundle()
        for ((key, value) in json.asJsonObject.entrySet()) {
            if (!value.isJsonNull) {
                // Every value comes back as a String, so an Int 3 stored by serialize returns as
                // "3". A nested JSON object here makes asString throw.
                bundle.putString(key, value.asString)
            }
        }
        return bundle
    }
}
