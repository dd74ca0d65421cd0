/*
 * Traces a web page: startTrace opens a span through AMTraceList, addTags and reportError change
 * the open span, and endTrace finishes it and removes it. Each span gets default tags built once
 * from the deeplink and the device build values. For each trace id the calls must follow that
 * order, and a parent must be started and not yet ended before its children can start.
 */
package com.quanerex.android.mlwebkit.page.tracing.tracer;

import android.os.Build;

import com.quanerex.android.app_monitoring.core.services.tracer.Span;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import unnamed.CameraOptionsHelper;

public final class TraceWriter implements Tracer {

    public final DeeplinkInfo deeplinkInfo;

    public final AMTraceList traces;

    public TraceWriter(String deeplink) {
        this.deeplinkInfo = new DeeplinkInfo(deeplink);

        // These defaults are shared by all spans of this writer; the deeplink tag takes the
        // placeholder from DeeplinkInfo when the given deeplink is blank.
        HashMap<String, Serializable> defaultTags = MapsKt.hashMapOf(
                new Pair<String, Serializable>("mlwebkit.webkit_version", "11.4.1"),
                new Pair<String, Serializable>("mlwebkit.deeplink", this.deeplinkInfo.deeplink),
                new Pair<String, Serializable>("mlwebkit.android_version", Build.VERSION.SDK_INT),
                new Pair<String, Serializable>("mlwebkit.device_model", Build.MODEL),
                new Pair<String, Serializable>("mlwebkit.device_manufacturer", Build.MANUFACTURER)
        );
        this.traces = new AMTraceList(defaultTags);
    }

    public final void applyTags(Span amSpan, Map<String, ? extends Object> tags) {
        for (Map.Entry<String, ? extends Object> entry : tags.entrySet()) {
            DeeplinkInfo info = this.deeplinkInfo;
            String key = entry.getKey();
            Object value = entry.getValue();
            Objects.requireNonNull(info);
            LandingUtils.checkParameterNotNull(key, "tagKey");
            LandingUtils.checkParameterNotNull(value, "tagValue");
            // Strings, Booleans and Numbers are kept as they are, a Map is copied into a new
            // HashMap, and anything else is reduced to its toString, e.g. a List of 1 and 2
            // becomes "[1, 2]"; a null key or value fails the checks first.
            Pair<String, ? extends Serializable> pair = new Pair<>(
                    CameraOptionsHelper.concatStrings("mlwebkit.", key),
                    (Serializable) (((value instanceof String) || (value instanceof Boolean) || (value instanceof Number)) ? value : value instanceof Map ? new HashMap<>((Map) value) : value.toString())
            );
            amSpan.setTag(pair.getFirst(), pair.getSecond());
        }
    }

    public final void reportError(String traceId, String errorTitle, String errorMessage) {
        LandingUtils.checkParameterNotNull(errorMessage, "errorMessage");
        // A null or unknown trace id finds nothing, so the error is dropped without notice.
        AMTrace trace = (AMTrace) traces.get((Object) traceId);
        if (trace != null) {
            com.quanerex.android.app_monitoring.core.services.tracer.Span span = trace.amSpan;
            if (span != null) {
                span.setError(errorTitle, errorMessage);
            }
        }
    }

    public final void startTrace(String traceId, Map<String, ? extends Object> tags, String parentTraceId) {
        LandingUtils.checkParameterNotNull(traceId, "traceId");
        AMTrace trace = traces.addTrace(traceId, parentTraceId);

        // When addTrace returns null because the parent is unknown, the starting tags are
        // discarded as well.
        if (trace != null) {
            if (tags != null) {
                applyTags(trace.amSpan, tags);
            }
        }
    }

    public final void endTrace(String traceId, Map<String, ? extends Object> tags) {
        LandingUtils.checkParameterNotNull(traceId, "traceId");

        AMTrace trace = (AMTrace) traces.get((Object) traceId);
        if (trace != null) {
            com.quanerex.android.app_monitoring.core.services.tracer.Span span = trace.amSpan;
            if (span != null) {
                // Closing tags are applied before finish() is called, and the entry is removed
                // afterwards even when no trace was found.
                if (tags != null) {
                    applyTags(span, tags);
                }
                trace.amSpan.finish();
            }
        }
        traces.remove(traceId);
    }

    public final void addTags(String traceId, Map<String, ? extends Object> tags) {
        AMTrace trace = (AMTrace) traces.get((Object) traceId);
        if (trace != null) {
            com.quanerex.android.app_monitoring.core.services.tracer.Span span = trace.amSpan;
            if (span != null) {
                // tags is not null-checked here, so a null map throws from the loop in applyTags.
                applyTags(span, tags);
            }
        }
    }
}
