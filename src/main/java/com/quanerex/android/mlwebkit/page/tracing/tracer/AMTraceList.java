/*
 * Keeps the live traces of a page in a concurrent map from trace id to AMTrace, and starts their
 * spans. addTrace builds a SpanData carrying the shared default tags, with no parent span for a
 * root trace or the parent's span for a child, and stores the result under its id. The typed
 * String/AMTrace overloads call the ConcurrentHashMap methods, and the Object overrides route to
 * them, treating any non-String key as absent.
 */
package com.quanerex.android.mlwebkit.page.tracing.tracer;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.app_monitoring.core.services.tracer.SpanData;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class AMTraceList extends ConcurrentHashMap implements ConcurrentMap {

    /**
     * Tags passed to every SpanData built in addTrace, for root and child spans alike.
     */
    private final Map<String, Serializable> defaultTags;

    public AMTraceList(Map<String, Serializable> defaultTags) {
        super();
        LandingUtils.checkParameterNotNull(defaultTags, "defaultTags");
        this.defaultTags = defaultTags;
    }

    public final AMTrace addTrace(String traceId, String parentTraceId) {

        AMTrace trace;

        LandingUtils.checkParameterNotNull(traceId, "traceId");

        if (parentTraceId == null) {
            /** Start a root span when there is no parent trace id */
            final SpanData spanData = new SpanData(traceId, null, defaultTags, 10);

            com.quanerex.android.app_monitoring.core.services.tracer.Span amSpan = k.n.startSpan(spanData);

            trace = new AMTrace(amSpan);
        } else {
            // A child is started only while its parent is still in the map; once the parent's
            // entry is removed, the same call yields null.
            AMTrace parent = parentTraceId != null ? get(parentTraceId) : null;

            /** Start a child span and keep the parent trace id */
            trace = parent != null ?
                    new AMTrace(
                            k.n.startSpan(new SpanData(traceId, parent.amSpan, defaultTags, 8)),
                            parentTraceId
                    )
            /** The parent trace is not known, so no trace is started */
                    : null;
        }

        // put replaces any trace already stored under the same id, so the newest one wins; a null
        // result leaves the map untouched.
        if (trace != null) {
            put(traceId, trace);
            return trace;
        }

        return null;
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A non-String key can never be present, so the lookup is skipped; the cast then selects
        // the String overload, which calls the superclass.
        if (!(obj instanceof String)) {
            return false;
        }
        return containsKey((String) obj);
    }

    public boolean containsValue(AMTrace value) {
        return super.containsValue(value);
    }

    public AMTrace get(String key) {
        return (AMTrace) super.get(key);
    }

    public AMTrace getOrDefault(String key, AMTrace defaultValue) {
        return (AMTrace) super.getOrDefault(key, defaultValue);
    }

    public AMTrace remove(String key) {
        return (AMTrace) super.remove(key);
    }

    public boolean containsKey(String key) {
        return super.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        // The same rule applies to values: anything other than an AMTrace is reported absent.
        if (!(value instanceof AMTrace)) {
            return false;
        }
        return containsValue((AMTrace) value);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return get((String) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // A non-String key returns the caller's default directly; otherwise the default is cast to
        // AMTrace before the lookup.
        if (!(obj instanceof String)) {
            return obj2;
        }
        return getOrDefault((String) obj, (AMTrace) obj2);
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return remove((String) obj);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        // Both the key and the value must have the expected types, otherwise nothing is removed
        // and false is returned.
        if (!(obj instanceof String)) {
            return false;
        }
        if (!(obj2 instanceof AMTrace)) {
            return false;
        }
        return remove((String) obj, (AMTrace) obj2);
    }

    public boolean remove(String key, AMTrace value) {
        return super.remove(key, value);
    }

    @Override
    public final Set<Map.Entry<String, AMTrace>> entrySet() {
        return getEntries();
    }

    public Set<Map.Entry<String, AMTrace>> getEntries() {
        return super.entrySet();
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    public int getSize() {
        return super.size();
    }

    public Collection<AMTrace> getValues() {
        return super.values();
    }

    @Override
    public final KeySetView keySet() {
        // The cast holds because ConcurrentHashMap.keySet returns a KeySetView.
        return (KeySetView) getKeys();
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Collection<AMTrace> values() {
        return getValues();
    }
}
