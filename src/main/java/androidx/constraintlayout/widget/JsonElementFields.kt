package androidx.constraintlayout.widget

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import kotlin.reflect.KClass

/**
 * The JSON field helpers that the model deserializers import under the optimiser's names: [w]
 * reads one field of an object as a type, [v] reads an array field as a list (empty when absent).
 */
fun <T> JsonElement?.w(key: String, context: JsonDeserializationContext, type: Class<T>): T =
    context.deserialize(this!!.asJsonObject.get(key), type)

fun <T : Any> JsonElement?.v(key: String, context: JsonDeserializationContext, type: KClass<T>): List<T> =
    this!!.asJsonObject.getAsJsonArray(key)?.map { context.deserialize<T>(it, type.java) } ?: emptyList()
