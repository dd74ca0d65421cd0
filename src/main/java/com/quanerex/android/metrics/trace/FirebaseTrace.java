/*
 * Wraps a Firebase Performance Trace behind MetricTrace. The underlying trace is created lazily on
 * first use by FirebaseTraceInternalTrace, which receives the performance instance and this
 * wrapper.
 */
package com.quanerex.android.metrics.trace;

import com.google.firebase.perf.metrics.Trace;
import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.TraceAttributes;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FirebaseTrace implements MetricTrace {
    public final TraceAttributesImpl attributes;
    public final String name;
    /**
     * Kotlin Lazy: constructing a FirebaseTrace creates no Firebase trace, and the first getValue
     * builds it.
     */
    public final Lazy internalTrace;

    public FirebaseTrace(com.google.firebase.perf.FirebasePerformance performance, String name) {
        LandingUtils.checkNotNullParameter(name, "name");
        this.name = name;
        internalTrace = LazyKt.lazy(new FirebaseTraceInternalTrace(performance, this));
        // Attribute writes go back through getInternalTrace, so setting an attribute also forces
        // the lazy trace into existence.
        this.attributes = new TraceAttributesImpl(this);
    }

    @Override
    public TraceAttributes getAttributes() {
        return attributes;
    }

    public final Trace getInternalTrace() {
        return (Trace) internalTrace.getValue();
    }

    @Override
    public void start() {
        getInternalTrace().start();
    }

    @Override
    public void stop() {
        getInternalTrace().stop();
    }
}
