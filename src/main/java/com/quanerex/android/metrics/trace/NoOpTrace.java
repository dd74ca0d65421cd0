/*
 * Trace that records nothing: start and stop are empty, and the name is null-checked but not kept.
 * Attribute calls go to the object held in attributes.
 */
package com.quanerex.android.metrics.trace;

import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.TraceAttributes;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class NoOpTrace implements MetricTrace {
    public final com.facebook.common.memory.b attributes;

    public NoOpTrace(String name) {
        LandingUtils.checkNotNullParameter(name, "name");
        this.attributes = new com.facebook.common.memory.b();
    }

    @Override
    public TraceAttributes getAttributes() {
        return attributes;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
