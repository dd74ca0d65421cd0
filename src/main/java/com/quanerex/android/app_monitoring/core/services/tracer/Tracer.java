/*
 * Starts a span from the given span data and returns it.
 */
package com.quanerex.android.app_monitoring.core.services.tracer;

public interface Tracer {
    Span startSpan(SpanData spanData);
}
