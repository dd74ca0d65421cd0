/*
 * Write-only hook for attaching string key-value pairs to a trace.
 */
package com.quanerex.android.metrics;

public interface TraceAttributes {

    void setAttribute(String key, String value);
}
