/*
 * Turns a JSON tree into plain Kotlin values, then picks fields out by key to build a Track.
 * convertJsonElement recurses: arrays become lists, objects become insertion-ordered maps, and
 * primitives become a Boolean, String, Int, Long or Double, while a JSON null becomes null.
 * Missing or mistyped fields fall back to zero, false, an empty map or null, and generates_session
 * falls back to true.
 */
package com.quanerex.android.melidata.utils.deserializers

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.internal.LinkedTreeMap
import com.quanerex.android.melidata.Track
import java.lang.reflect.Type

/**
 * Gson deserializer that rebuilds a [Track] from a JSON tree, reading whole numbers as Int
 * (or Long when they don't fit in an Int) instead of Double.
 */

class MapDeserializerDoubleAsIntFixForTrack : JsonDeserializer<Any> {

    fun convertJsonElement(gson: JsonElement?): Any? {
        return when (gson) {
            is JsonArray -> convertJsonArray(gson)
            is JsonObject -> convertJsonObject(gson)
            is JsonPrimitive -> convertJsonPrimitive(gson)
            else -> null
        }
    }

    private fun convertJsonArray(array: JsonArray): List<Any?> =
        array.asJsonArray.map { convertJsonElement(it) }

    /**
     * LinkedTreeMap keeps the keys in the order they appear in the JSON.
     */
    private fun convertJsonObject(obj: JsonObject): Map<String, Any?> =
        obj.asJsonObject.entrySet().associateTo(LinkedTreeMap<String, Any?>()) { (key, value) ->
            key to convertJsonElement(value)
        }

    private fun convertJsonPrimitive(primitive: JsonPrimitive): Any =
        with(primitive.asJsonPrimitive) {
            when {
                isBoolean -> asBoolean
                isString -> asString
                isNumber -> {
                    val num = asNumber
                    // A number counts as whole when converting it to Long loses nothing: 3.0 gives
                    // Int 3, 2.5 stays Double 2.5, and 3000000000 is above Int.MAX_VALUE so it
                    // stays a Long.
                    if (num.toDouble() == num.toLong().toDouble()) {
                        if (num.toLong() > Int.MAX_VALUE || num.toLong() < Int.MIN_VALUE) {
                            num.toLong()
                        } else {
                            num.toInt()
                        }
                    } else {
                        num.toDouble()
                    }
                }

                else -> {}
            }
        }

    /**
     * typeOfT and context are ignored, so the result is either a Track or an exception.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Any {

        // The root must be a JSON object, and any other root fails this cast.
        val dataMap = convertJsonElement(json) as Map<*, *>

        // Priority has no fallback: an absent value becomes the text null, and valueOf throws
        // unless the text names a Track.Priority constant.
        return Track(
            dataMap["sequential_id"] as? Int ?: 0,
            dataMap["id"] as? String,
            dataMap["type"] as? String,
            dataMap["path"] as? String,
            dataMap["user_time"] as? Long ?: 0L,
            dataMap["user_local_timestamp"] as? String,
            dataMap["secure"] as? Boolean ?: false,
            Track.Priority.valueOf(dataMap["priority"].toString()),
            dataMap["retry"] as? Int ?: 0,
            dataMap["device"] as? MutableMap<String, Any?> ?: HashMap(),
            dataMap["user"] as? MutableMap<String, Any?> ?: HashMap(),
            dataMap["application"] as? MutableMap<String, Any?> ?: HashMap(),
            dataMap["context"] as? MutableMap<String, Any?> ?: HashMap(),
            dataMap["event_data"] as? MutableMap<String, Any?> ?: HashMap(),
            dataMap["experiments"] as? MutableMap<String, Any?> ?: HashMap(),
            dataMap["experiments_timestamp"] as? String,
            dataMap["platform"] as? MutableMap<String, Any?> ?: HashMap(),
            dataMap["stream_name"] as? String,
            dataMap["geo"] as? MutableMap<String, Any?> ?: HashMap(),
            dataMap["generates_session"] as? Boolean ?: true
        )
    }
}
