package com.facebook.appevents.ml;

import com.quanerex.android.addresses.core.core.exceptions.IllegalComponentTypeClassException;
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * A class merged by the code optimiser (not Facebook's app events). Written: the outlined
 * string steps of the enrollment strategies (owner is the calling strategy), and the look-up of an
 * address brick builder's keys and data type (j, k).
 */
public final class h {

    /** The value as the String that the caller returns or sends. */
    public static String u(Object owner, Object value) {
        return (String) value;
    }

    /** An error message followed by its detail. */
    public static String b(Object owner, String message, String detail) {
        return message + ": " + detail;
    }

    /** The keys and data type that an address brick builder declares; a builder without them throws. */
    public static FloxDataKeysArg j(Class<?> builder) {
        FloxDataKeysArg keys = builder.getAnnotation(FloxDataKeysArg.class);
        if (keys == null) {
            throw new IllegalComponentTypeClassException(builder);
        }
        return keys;
    }

    public static FloxDataKeysArg k(KClass<?> builder) {
        return j(JvmClassMappingKt.getJavaClass(builder));
    }
}
