/*
 * Lets Gson round-trip AbstractNotification subclasses through the abstract type. serialize writes
 * the runtime class name under class_type next to the object's own fields. deserialize reads that
 * name back, loads the class with Class.forName and lets Gson build that concrete type. Both
 * directions depend on the same key, so JSON written without it cannot be read back here.
 */
package com.quanerex.android.notifications.typeAdapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.quanerex.android.notifications.types.AbstractNotification
import java.lang.reflect.Type

internal class AbstractNotificationTypeAdapter : JsonSerializer<AbstractNotification>,
    JsonDeserializer<AbstractNotification> {
    override fun serialize(
        src: AbstractNotification,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        val jsonPrimitive = JsonPrimitive(src.javaClass.name)
        try {
            // Serializes with the runtime class, so subclass fields are written. The result must
            // be a JSON object.
            val jsonElement = context.serialize(src, src.javaClass).asJsonObject
            jsonElement.add(CLASS_TYPE_KEY, jsonPrimitive)
            return jsonElement
        } catch (e: ClassNotFoundException) {
            throw JsonParseException("Unknown class type: $jsonPrimitive", e)
        }
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        jsonElement: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AbstractNotification {
        // If class_type is absent, this fails before any class is loaded. A name that no longer
        // matches a class makes Class.forName throw ClassNotFoundException.
        val className: String = jsonElement.asJsonObject[CLASS_TYPE_KEY].asString
        val clazz = Class.forName(className)
        // The target is the concrete class loaded above rather than typeOfT. For example,
        // class_type naming a subclass yields an instance of that subclass.
        return context.deserialize<AbstractNotification>(jsonElement, clazz)
    }

    companion object {
        const val CLASS_TYPE_KEY: String = "class_type"
    }
}
