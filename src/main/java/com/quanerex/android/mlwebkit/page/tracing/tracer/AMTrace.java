/*
 * Pairs a started Span with the id of its parent trace, or null for a root trace, as an immutable
 * value. AMTraceList creates these in addTrace, and TraceWriter reads amSpan to tag, fail and
 * finish spans.
 */
package com.quanerex.android.mlwebkit.page.tracing.tracer;

import com.quanerex.android.app_monitoring.core.services.tracer.Span;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AMTrace {

    public final Span amSpan;
    public final String parentTraceId;

    public AMTrace(Span amSpan) {
        LandingUtils.checkParameterNotNull(amSpan, "amSpan");
        Span span = amSpan;
        this.amSpan = span;
        this.parentTraceId = null;
    }

    /**
     * Used for child traces. amSpan must be non-null, while parentTraceId is stored as given, null
     * included.
     */
    public AMTrace(Span amSpan, String parentTraceId) {
        LandingUtils.checkParameterNotNull(amSpan, "amSpan");
        Span span = amSpan;
        this.amSpan = span;
        this.parentTraceId = parentTraceId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AMTrace)) {
            return false;
        }
        AMTrace aMTrace = (AMTrace) obj;
        if (!LandingUtils.equalsNullSafe(this.amSpan, aMTrace.amSpan)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.parentTraceId, aMTrace.parentTraceId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the amSpan hash times 31 plus the parent id hash, with a null id counting as
        // 0; e.g. a span hash of 2 with no parent gives 62.
        int result = this.amSpan.hashCode() * 31;
        String str = this.parentTraceId;
        int i = 0;
        if (str != null) {
            i = str.hashCode();
        }
        return i + result;
    }

    @Override
    public String toString() {
        return "AMTrace(amSpan=" + this.amSpan + ", parentTraceId=" + this.parentTraceId + ")";
    }
}
