/*
 * Tracer that ignores the span data and returns a new NoopSpan on every call.
 */
package com.quanerex.android.app_monitoring.core.services.tracer;

public final class NoopTracer implements Tracer {
    @Override
    public final Span startSpan(SpanData spanData) {
        System.out.print((Object) "NoopTraces startSpan()");
        return new NoopSpan();
    }
}
