/*
 * Static helpers around OpenTelemetry and Kotlin metadata types. They turn an Instant into epoch
 * nanoseconds for a span or span builder and find the current context or the span held in a
 * context. They also build one- or two-entry Attributes and typed attribute keys, and create a few
 * SDK objects. The helpers share no state, and the attribute builders cast every key to e and read
 * its b field.
 */
package com.quanerex.android.transitions;

import io.opentelemetry.api.common.AttributeKey;
import io.opentelemetry.api.common.AttributeType;
import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanBuilder;
import io.opentelemetry.api.trace.f;
import io.opentelemetry.context.Context;
import io.opentelemetry.context.ContextKey;
import io.opentelemetry.context.ContextStorage;
import io.opentelemetry.sdk.internal.n;
import io.opentelemetry.sdk.metrics.data.d;
import io.opentelemetry.sdk.metrics.i;
import io.opentelemetry.sdk.trace.m;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import j$.time.Instant;
import j$.util.function.Supplier;

import java.util.concurrent.TimeUnit;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

public abstract class OpenTelemetryUtils {

    public static void setEndTimestamp(Span span, Instant endTimestamp) {
        if (endTimestamp == null) {
            span.j();
            return;
        }
        // Epoch nanoseconds are the seconds scaled by TimeUnit plus the nano part, so 2 s and 500
        // ns give 2000000500. With no timestamp, only span.j() is called.
        long timestampNanos = TimeUnit.SECONDS.toNanos(endTimestamp.getEpochSecond()) + endTimestamp.getNano();
        TimeUnit unit = TimeUnit.NANOSECONDS;
        span.c(timestampNanos);
    }

    public static SpanBuilder withEndTimestamp(SpanBuilder spanBuilder, Instant endTimestamp) {
        if (endTimestamp == null) {
            return spanBuilder;
        }
        // Same conversion as setEndTimestamp. A null timestamp returns the builder untouched;
        // otherwise the builder returned by o is passed back.
        long timestampNanos = TimeUnit.SECONDS.toNanos(endTimestamp.getEpochSecond()) + endTimestamp.getNano();
        TimeUnit unit = TimeUnit.NANOSECONDS;
        return spanBuilder.o(timestampNanos);
    }

    public static Context currentOrRootContext() {
        ContextStorage capturedStorage = io.opentelemetry.context.h.b;
        Context currentContext = capturedStorage.current();
        // Falls back to the storage root when nothing is current, so callers get the root rather
        // than null.
        return currentContext != null ? currentContext : capturedStorage.root();
    }

    public static Span spanFromContext(Context context) {
        // A null context and a context holding nothing under key Z both yield the same fallback
        // f.b_2. Only the null path calls a.a() first.
        if (context == null) {
            io.opentelemetry.api.internal.a.a();
            return f.b_2;
        }
        ContextKey key = com.facebook.appevents.h.Z;
        Span retrieved = (Span) ((io.opentelemetry.context.a) context).a(key);
        return retrieved != null ? retrieved : f.b_2;
    }

    /**
     * StringBuilder.append writes "null" for a null argument, and the builder is returned so
     * callers can keep appending.
     */
    public static StringBuilder concatWithMarker(String classId, SimpleTypeMarker types, String argsNames) {
        StringBuilder concatenated = new StringBuilder()
                .append(classId)
                .append(types)
                .append(argsNames);
        return concatenated;
    }

    public static FqName childFqName(String name, FqName parent, String paramName) {
        FqName fqName = parent.child(Name.identifier(name));
        // Hands the child and paramName to LandingUtils.checkNotNullValue before returning; a null
        // parent throws NullPointerException.
        LandingUtils.checkNotNullValue(fqName, paramName);
        return fqName;
    }

    public static boolean getBooleanFlag(Flags.BooleanFlagField flagField, int number, String extractor) {
        Boolean valueOpt = flagField.get(number);
        LandingUtils.checkNotNullValue(valueOpt, extractor);
        // If get returns null and the check above does not throw, unboxing here throws
        // NullPointerException.
        return valueOpt.booleanValue();
    }

    public static Attributes singleAttribute(AttributeKey key, Object value) {
        // A null key, a key whose b field is empty, or a null value yields the shared constant b.d
        // instead of a one-entry set. A key that is not an e throws ClassCastException.
        if (key == null
                || ((io.opentelemetry.api.internal.e)key).b.isEmpty()
                || value == null) {
            return io.opentelemetry.api.common.b.d;
        } else {
            return new io.opentelemetry.api.common.b(new Object[] {key, value});
        }
    }

    public static Attributes pairAttributes(
            AttributeKey key1, Object value1, AttributeKey key2, Object value2) {
        // An unusable first pair reduces to singleAttribute of the second pair, which returns b.d
        // when that pair is unusable too.
        if (key1 == null
                || ((io.opentelemetry.api.internal.e)key1).b.isEmpty()
                || value1 == null) {
            return singleAttribute(key2, value2);
        }
        if (key2 == null
                || ((io.opentelemetry.api.internal.e)key2).b.isEmpty()
                || value2 == null) {
            return singleAttribute(key1, value1);
        }
        // Equal b values keep only the second pair, so the later value wins.
        if (((io.opentelemetry.api.internal.e)key1).b.equals(((io.opentelemetry.api.internal.e)key2).b)) {
            return singleAttribute(key2, value2);
        }
        // Pairs are stored ordered by key name
        if (((io.opentelemetry.api.internal.e)key1).b.compareTo(((io.opentelemetry.api.internal.e)key2).b) <= 0) {
            // Example: keys whose b values are "b" and "a" compare above zero, so the array
            // becomes key2, value2, key1, value1.
            return new io.opentelemetry.api.common.b(new Object[] {key1, value1, key2, value2});
        }
        return new io.opentelemetry.api.common.b(new Object[] {key2, value2, key1, value1});
    }

    /**
     * Shuts down and waits up to 10 seconds for the shutdown to complete.
     */
    public static void shutdownWithTimeout(m tracerProvider) {
        tracerProvider.shutdown().c(10L, TimeUnit.SECONDS);
    }

    public static d createUnsupportedPoint() {
        // Always throws, so no d value is ever returned.
        throw new UnsupportedOperationException("This aggregator does not support createReusablePoint.");
    }

    /**
     * Each key factory below passes the name and one AttributeType to e.a; they differ only in
     * that type.
     */
    public static AttributeKey booleanKey(String key) {
        return io.opentelemetry.api.internal.e.a(key, AttributeType.BOOLEAN);
    }

    public static n newEmptyInternal() {
        return new n();
    }

    public static io.opentelemetry.sdk.metrics.internal.exemplar.b newExemplarReservoir(int size, Supplier clock) {
        // Passes size and clock through to e together with the fixed i.g.
        return new io.opentelemetry.sdk.metrics.internal.exemplar.e(size, clock, i.g);
    }

    public static AttributeKey doubleKey(String key) {
        return io.opentelemetry.api.internal.e.a(key, AttributeType.DOUBLE);
    }

    public static AttributeKey longKey(String key) {
        return io.opentelemetry.api.internal.e.a(key, AttributeType.LONG);
    }

    public static AttributeKey stringArrayKey(String key) {
        return io.opentelemetry.api.internal.e.a(key, AttributeType.STRING_ARRAY);
    }

    public static AttributeKey stringKey(String key) {
        return io.opentelemetry.api.internal.e.a(key, AttributeType.STRING);
    }
}
