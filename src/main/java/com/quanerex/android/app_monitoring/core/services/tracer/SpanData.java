/*
 * Immutable description of a span to start: an operation name, an optional parent span, optional
 * tags, and a start time that the constructor always leaves null. The mask argument lets callers
 * drop the parent or the tags without changing what they pass. Equality, hashing and the string
 * form cover all four fields.
 */
package com.quanerex.android.app_monitoring.core.services.tracer;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public final class SpanData {
    public final Span childOf;
    public final String operationName;
    public final Date startTime;
    public final Map<String, Serializable> tags;

    /**
     * Mask examples: 0 keeps both, 2 drops the parent only, 4 drops the tags only, and 6 drops
     * both. The 1 bit is never read.
     */
    public SpanData(String operationName, Span childOf, Map<String, Serializable> tags, int defaultsMask) {
        LandingUtils.checkParameterNotNull(operationName, "operationName");
        // Bits 2 and 4 of the mask fall back to no parent span and no tags.
        Span parent = (defaultsMask & 2) != 0 ? null : childOf;
        Map<String, Serializable> tagMap = (defaultsMask & 4) != 0 ? null : tags;
        this.operationName = operationName;
        this.childOf = parent;
        this.tags = tagMap;
        this.startTime = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpanData)) {
            return false;
        }
        SpanData spanData = (SpanData) obj;
        if (!LandingUtils.areEqual(this.operationName, spanData.operationName)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.childOf, spanData.childOf)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.tags, spanData.tags)) {
            return false;
        }
        return LandingUtils.areEqual(this.startTime, spanData.startTime);
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier fold as Breadcrumb, in the field order name, parent, tags, start
        // time, with a null field adding 0.
        int hashCode = this.operationName.hashCode() * 31;
        Span span = this.childOf;
        int hashCode2 = (hashCode + (span != null ? span.hashCode() : 0)) * 31;
        Map<String, Serializable> map = this.tags;
        int hashCode3 = (hashCode2 + (map != null ? map.hashCode() : 0)) * 31;
        Date date = this.startTime;
        return hashCode3 + (date != null ? date.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SpanData(operationName=" + this.operationName + ", childOf=" + this.childOf + ", tags=" + this.tags + ", startTime=" + this.startTime + ")";
    }
}
