/*
 * Does the same tree conversion as the Track deserializer in this package, then reads id,
 * configuration and storaged_date to build a Variant. Whole numbers come back as Int, or as Long
 * when they fall outside the Int range, and fractions come back as Double.
 */
package com.quanerex.android.melidata.utils.deserializers

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.internal.LinkedTreeMap
import com.quanerex.android.melidata.experiments.Variant
import java.lang.reflect.Type

/**
 * Gson deserializer that rebuilds a [Variant] from a JSON tree, reading whole numbers as Int
 * (or Long when they don't fit in an Int) instead of Double.
 */

class MapDeserializerDoubleAsIntFixForVariant : JsonDeserializer<Any> {

    /**
     * This is where the recursion starts, and both JsonNull and a null argument fall through to
     * null.
     */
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
                    // For example, -5.0 gives Int -5, 1.25 stays Double, and -3000000000 is below
                    // Int.MIN_VALUE so it stays a Long.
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

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Any {
        // A root that is not a JSON object fails this cast.
        val dataMap = convertJsonElement(json) as Map<*, *>
        // The id is required: an absent or non-string id throws, while a missing configuration
        // becomes an empty HashMap and a missing date becomes 0.
        return Variant(
            dataMap["id"] as String,
            dataMap["configuration"] as? MutableMap<String, Any?> ?: HashMap(),
            dataMap["storaged_date"] as? Long ?: 0L
        )
    }
}
