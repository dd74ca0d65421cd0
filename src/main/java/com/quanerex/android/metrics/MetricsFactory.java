/*
 * Creates traces from the MetricsSource currently held in the static traceSource, which defaults
 * to a no-op source. Each new trace is shown to every registered interceptor before it is
 * returned.
 */
package com.quanerex.android.metrics;

import com.quanerex.android.metrics.source.MetricsSource;
import com.quanerex.android.metrics.trace.ReadOnlyTrace;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class MetricsFactory {

    public static final MetricsFactory INSTANCE = new MetricsFactory();

    /**
     * Read again on every createTrace call, so replacing it affects only traces created
     * afterwards.
     */
    public static MetricsSource traceSource = new com.quanerex.android.metrics.source.NoOpMetricsSource();

    /**
     * Shared static list, and each element is cast to Function1 in createTrace.
     */
    public static final ArrayList interceptors = new ArrayList();

    private MetricsFactory() {
    }

    public static final MetricTrace createTrace(final String traceName) {
        LandingUtils.checkNotNullParameter(traceName, "name");
        MetricsFactory metricsFactory = INSTANCE;
        MetricTrace trace = traceSource.createTrace(traceName);
        LandingUtils.checkNotNullParameter(metricsFactory, "<this>");
        LandingUtils.checkNotNullParameter(trace, "trace");
        // Interceptors only get a read-only view, so they cannot start or stop the trace.
        ReadOnlyTrace readOnlyTrace = new ReadOnlyTrace(trace);
        // Interceptors run in insertion order on the caller's thread before the trace is returned,
        // so attributes they set are already present when the caller starts it.
        Iterator iterator = interceptors.iterator();
        while (iterator.hasNext()) {
            ((Function1) iterator.next()).invoke(readOnlyTrace);
        }
        return trace;
    }
}
