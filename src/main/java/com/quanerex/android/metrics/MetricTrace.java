/*
 * Contract for a named trace that can be started, stopped and tagged with attributes.
 */
package com.quanerex.android.metrics;

public interface MetricTrace {
    TraceAttributes getAttributes();

    void start();

    void stop();
}
