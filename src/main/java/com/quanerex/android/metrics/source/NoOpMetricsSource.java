package com.quanerex.android.metrics.source;

import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.trace.NoOpTrace;

/**
 * The source MetricsFactory starts with, before the application sets its own: every trace it
 * makes records nothing, and performance is reported off.
 */
public final class NoOpMetricsSource implements MetricsSource {

    @Override
    public MetricTrace createTrace(String traceName) {
        return new NoOpTrace(traceName);
    }

    @Override
    public boolean isPerformanceEnabled() {
        return false;
    }
}
