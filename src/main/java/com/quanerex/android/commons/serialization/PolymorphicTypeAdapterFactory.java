/*
 * Walks the requested class and its superclasses, stopping before Object, and takes the first one
 * with JsonTypeInfo. The adapter gets that class's annotations but keeps the requested class as
 * its fallback. Requesting Cat when only Animal is annotated gives Animal's rules with Cat as the
 * type. Unannotated types return null, so Gson asks later factories.
 */
package com.quanerex.android.commons.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.quanerex.android.commons.serialization.annotations.JsonSubTypes;
import com.quanerex.android.commons.serialization.annotations.JsonTypeInfo;

class PolymorphicTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        Class<?> type = typeToken.getRawType();
        // For an interface getSuperclass is null, so only its own annotation is checked.
        for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) {
            JsonTypeInfo jti = PolymorphicAnnotations.typeInfo(current);
            if (jti != null) {
                JsonSubTypes jsb = PolymorphicAnnotations.subTypes(current);
                return new PolymorphicTypeAdapter<T>(
                        gson,
                        this,
                        gson.getAdapter(JsonElement.class),
                        (Class<? super T>) type,
                        jti,
                        jsb);
            }
        }
        return null;
    }
}
