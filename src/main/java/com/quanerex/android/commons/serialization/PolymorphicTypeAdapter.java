/*
 * Picks the concrete class of an annotated hierarchy from a type-name property in the JSON.
 * Reading buffers the whole value as a JsonElement and reads the property named by JsonTypeInfo.
 * It maps a string to a class through the JsonSubTypes entries, falling back to defaultImpl and
 * then the requested type. The tree is then decoded by the adapter Gson would use without this
 * one. Writing encodes the value by its runtime class and can add the type name to the resulting
 * object.
 */
package com.quanerex.android.commons.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.quanerex.android.commons.serialization.annotations.JsonSubType;
import com.quanerex.android.commons.serialization.annotations.JsonSubTypes;
import com.quanerex.android.commons.serialization.annotations.JsonTypeInfo;
import com.quanerex.android.commons.serialization.annotations.NoDefaultImpl;

import java.io.IOException;
import java.util.Objects;

class PolymorphicTypeAdapter<T> extends TypeAdapter<T> {

    private final Gson gson;
    /**
     * Passed to getDelegateAdapter so Gson skips this factory and does not hand back another
     * polymorphic adapter for the subtype, which would loop.
     */
    private final TypeAdapterFactory factory;
    /**
     * The adapter for JsonElement, used to buffer input and to write the finished tree.
     */
    private final TypeAdapter elementAdapter;
    /**
     * The raw type that was requested, used when no subtype is chosen.
     */
    private final Class<? super T> type;
    private final JsonTypeInfo jsonTypeInfo;
    private final JsonSubTypes jsonSubTypes;

    public PolymorphicTypeAdapter(final Gson gson,
                                  final TypeAdapterFactory factory,
                                  final TypeAdapter elementAdapter,
                                  final Class<? super T> type,
                                  final JsonTypeInfo jsonTypeInfo,
                                  final JsonSubTypes jsonSubTypes) {
        this.gson = gson;
        this.factory = factory;
        this.elementAdapter = elementAdapter;
        this.type = type;
        this.jsonTypeInfo = jsonTypeInfo;
        this.jsonSubTypes = jsonSubTypes;
    }

    private Class<? extends T> getSubtypeClass(final JsonPrimitive jsonPrimitive) {
        // Only strings can name a subtype; {"kind": 3} throws here.
        if (!jsonPrimitive.isString()) {
            throw new IllegalArgumentException("Value " + jsonPrimitive + " should be a String if its used with @JsonSubTypes#name");
        }
        final String value = jsonPrimitive.getAsString();
        // Linear scan; the first entry with an equal name wins, and null means no entry matched.
        for (JsonSubType item : jsonSubTypes.value()) {
            if (item.name().equals(value)) {
                return (Class<? extends T>) item.value();
            }
        }
        return null;
    }

    private String getSubtypeName(final T value) {
        if (value != null) {
            // First instance match wins, so if a superclass is listed before its subclass, the
            // superclass name is written for both.
            for (JsonSubType item : jsonSubTypes.value()) {
                if (item.value().isInstance(value)) {
                    return item.name();
                }
            }
        }
        return null;
    }

    @Override
    public T read(final JsonReader in) throws IOException {
        JsonElement element = (JsonElement) elementAdapter.read(in);
        String propertyName = jsonTypeInfo.property();

        // Arrays and primitives have no property, so they decode as the requested type.
        JsonElement jsonTypeProperty = (Objects.requireNonNull(element)).isJsonObject() ?
                element.getAsJsonObject().get(propertyName) :
                null;

        // The default implementation only applies when the type property is present
        Class subType = null;
        if (jsonTypeProperty != null && jsonTypeProperty.isJsonPrimitive()) {
            subType = getSubtypeClass(jsonTypeProperty.getAsJsonPrimitive());
            // Example with property "kind" and entry cat→Cat: {"kind":"cat"} gives Cat,
            // {"kind":"dog"} gives defaultImpl if one is set, else the requested type.
            if (subType == null && jsonTypeInfo.defaultImpl() != NoDefaultImpl.class) {
                subType = jsonTypeInfo.defaultImpl();
            }
        }
        if (subType == null) {
            subType = type;
        }

        // The type property stays in the tree and goes to the subtype's adapter with the other
        // members.
        return (T) getDelegate(subType).fromJsonTree(element);
    }

    @Override
    public void write(final JsonWriter out, final T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // The runtime class, not the declared type, so subclass fields are written.
        final TypeAdapter delegate = getDelegate(value.getClass());

        if (jsonTypeInfo.serializeProperty()) {

            JsonElement element = delegate.toJsonTree(value);
            String propertyName = jsonTypeInfo.property();

            if (Objects.requireNonNull(element).isJsonObject()) {
                JsonObject jo = element.getAsJsonObject();
                // A member already under that name, for example from a field, is left as it is.
                if (!jo.has(propertyName)) {
                    // getSubtypeName returns null for an unlisted class, and addProperty then
                    // stores JSON null.
                    jo.addProperty(propertyName, getSubtypeName(value));
                }
            }
            // A tree that is not an object is written without a type property.
            elementAdapter.write(out, element);
        } else {
            //noinspection unchecked
            delegate.write(out, value);
        }
    }

    /**
     * For an annotated subtype this still skips the polymorphic factory, so that class's normal
     * adapter is returned.
     */
    private <U> TypeAdapter getDelegate(final Class<U> subType) {
        return gson.getDelegateAdapter(factory, TypeToken.get(subType));
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PolymorphicTypeAdapter{");
        sb.append(", elementAdapter=").append(elementAdapter);
        sb.append(", type=").append(type);
        sb.append('}');
        return sb.toString();
    }
}
