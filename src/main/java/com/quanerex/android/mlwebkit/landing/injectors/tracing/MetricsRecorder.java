/*
 * Keeps metric traces keyed by a WebviewMetrics constant's name, and can write attributes onto a
 * trace or stop it. Recording is enabled only when the metrics factory's trace source is not the
 * no-op source. Callers such as TimeToWebTracer put and start traces in timers themselves. They
 * then call recordAttributes before stopTimer for the same metric.
 */
package com.quanerex.android.mlwebkit.landing.injectors.tracing;

import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.MetricsFactory;
import com.quanerex.android.metrics.TraceAttributes;
import com.quanerex.android.metrics.source.NoOpMetricsSource;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MetricsRecorder {
    public final boolean enabled;
    public HashMap<String, MetricTrace> timers = new HashMap<>();

    public MetricsRecorder() {
        boolean configured = false;
        try {
            // If reading the trace source throws IllegalStateException, configured stays false and
            // the recorder never reports itself enabled.
            configured = !(MetricsFactory.traceSource instanceof NoOpMetricsSource);
        } catch (IllegalStateException e) {
            // metrics unavailable: recording stays disabled
        }
        enabled = configured;
    }

    public final void stopTimer(WebviewMetrics webviewMetrics) {
        LandingUtils.checkParameterNotNull(webviewMetrics, "param");
        // With no trace stored under this name, for example because recording is disabled, the
        // call does nothing.
        MetricTrace trace = timers.get(webviewMetrics.name());
        if (trace != null) {
            trace.stop();
        }
    }

    public final void recordAttributes(WebviewMetrics webviewMetrics, Map map) {
        LandingUtils.checkParameterNotNull(webviewMetrics, "param");
        LandingUtils.checkParameterNotNull(map, "attributes");
        MetricTrace trace = this.timers.get(webviewMetrics.name());
        if (trace != null) {
            TraceAttributes attributes = trace.getAttributes();
            if (attributes != null) {
                // Both context keys are written before the caller's entries, so a map entry with
                // either key is written after them.
                attributes.setAttribute("caller_context", (String) null);
                attributes.setAttribute("screen_context", (String) null);
                for (Map.Entry entry2 : (Set<Map.Entry>) map.entrySet()) {
                    // Each key and value is cast to String, so a non-String entry throws
                    // ClassCastException, and a null value throws NullPointerException on
                    // toString.
                    attributes.setAttribute((String) entry2.getKey(), ((String) entry2.getValue()).toString());
                }
            }
        }
    }
}
