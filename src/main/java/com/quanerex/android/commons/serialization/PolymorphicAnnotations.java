/*
 * Reads a class's type and subtype annotations, trying the Json* form first and then the
 * alternatives, and returns null when none is present. Alternatives are converted into anonymous
 * implementations of the Json* annotation interfaces built by the private factories, so callers
 * read one shape whichever annotation the model used.
 */
package com.quanerex.android.commons.serialization;

import com.quanerex.android.commons.serialization.annotations.JsonSubType;
import com.quanerex.android.commons.serialization.annotations.JsonSubTypes;
import com.quanerex.android.commons.serialization.annotations.JsonTypeInfo;
import com.quanerex.android.commons.serialization.annotations.NoDefaultImpl;
import com.quanerex.android.commons.serialization.annotations.SubType;
import com.quanerex.android.commons.serialization.annotations.SubTypes;
import com.quanerex.android.commons.serialization.annotations.TypeInfo;
import com.quanerex.android.commons.serialization.annotations.TypeProperty;

import java.lang.annotation.Annotation;

/**
 * Models name their type property and subtypes under several annotations (JsonTypeInfo, TypeInfo,
 * TypeProperty; JsonSubTypes, SubTypes). These read any of them as the Json* form that
 * PolymorphicTypeAdapter takes.
 */
final class PolymorphicAnnotations {

    private PolymorphicAnnotations() {
    }

    /**
     * Precedence: JsonTypeInfo, then TypeInfo, then TypeProperty; only the first one found is
     * used.
     */
    static JsonTypeInfo typeInfo(final Class<?> type) {
        JsonTypeInfo jsonTypeInfo = type.getAnnotation(JsonTypeInfo.class);
        if (jsonTypeInfo != null) {
            return jsonTypeInfo;
        }
        TypeInfo typeInfo = type.getAnnotation(TypeInfo.class);
        if (typeInfo != null) {
            return typeInfo(typeInfo.property(), typeInfo.defaultImpl());
        }
        TypeProperty typeProperty = type.getAnnotation(TypeProperty.class);
        if (typeProperty != null) {
            // TypeProperty carries no default class, so NoDefaultImpl is used, matching
            // JsonTypeInfo's own default.
            return typeInfo(typeProperty.property(), NoDefaultImpl.class);
        }
        return null;
    }

    static JsonSubTypes subTypes(final Class<?> type) {
        JsonSubTypes jsonSubTypes = type.getAnnotation(JsonSubTypes.class);
        if (jsonSubTypes != null) {
            return jsonSubTypes;
        }
        SubTypes subTypes = type.getAnnotation(SubTypes.class);
        if (subTypes != null) {
            // Keeps the SubType order, which matching depends on; an empty SubTypes gives an empty
            // array rather than null.
            final JsonSubType[] items = new JsonSubType[subTypes.value().length];
            for (int i = 0; i < items.length; i++) {
                items[i] = subType(subTypes.value()[i].name(), subTypes.value()[i].value());
            }
            return subTypes(items);
        }
        return null;
    }

    private static JsonTypeInfo typeInfo(final String property, final Class<?> defaultImpl) {
        // Uses Object's identity equals and hashCode, not the member-by-member comparison of a
        // JVM-created annotation.
        return new JsonTypeInfo() {
            @Override
            public String property() {
                return property;
            }

            @Override
            public Class<?> defaultImpl() {
                return defaultImpl;
            }

            @Override
            public boolean serializeProperty() {
                // Always true, JsonTypeInfo's default, since neither TypeInfo nor TypeProperty can
                // set it.
                return true;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                // Reports the Json* type, so code inspecting annotationType treats the result as a
                // JsonTypeInfo.
                return JsonTypeInfo.class;
            }
        };
    }

    private static JsonSubTypes subTypes(final JsonSubType[] items) {
        return new JsonSubTypes() {
            @Override
            public JsonSubType[] value() {
                // Hands back the same array on every call, where a JVM-created annotation returns
                // a fresh copy, so writes to it persist.
                return items;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return JsonSubTypes.class;
            }
        };
    }

    private static JsonSubType subType(final String name, final Class<?> value) {
        return new JsonSubType() {
            @Override
            public String name() {
                return name;
            }

            @Override
            public Class<?> value() {
                return value;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                // Reports JsonSubType, so each converted SubType reads as one.
                return JsonSubType.class;
            }
        };
    }
}
