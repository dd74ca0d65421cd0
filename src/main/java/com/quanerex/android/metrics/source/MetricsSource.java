/*
 * Pluggable backend that builds named traces and reports whether performance collection is
 * enabled.
 */
package com.quanerex.android.metrics.source;

import com.quanerex.android.metrics.MetricTrace;

public interface MetricsSource {

    MetricTrace createTrace(String traceName);

    boolean isPerformanceEnabled();
}
