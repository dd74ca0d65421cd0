/*
 * Turns each SpanData into an OpenTracing span on the global tracer and wraps it in a
 * DatadogTracer.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services;

import com.quanerex.android.app_monitoring.core.services.tracer.Span;
import com.quanerex.android.app_monitoring.core.services.tracer.SpanData;
import com.quanerex.android.app_monitoring.core.services.tracer.Tracer;

import java.io.Serializable;
import java.util.Map;

import io.opentracing.util.GlobalTracer;

/**
 * Starts spans on OpenTracing's global tracer, as children of the given parent span, with the
 * given tags, each wrapped in a DatadogTracer.
 */
public final class DatadogTracerService implements Tracer {

    @Override
    public Span startSpan(SpanData spanData) {
        io.opentracing.Tracer.SpanBuilder builder = GlobalTracer.get().buildSpan(spanData.operationName);
        // A parent of any other Tracer span type is ignored, so the span gets no explicit parent.
        if (spanData.childOf instanceof DatadogTracer) {
            builder = builder.asChildOf(((DatadogTracer) spanData.childOf).getSpan());
        }
        if (spanData.startTime != null) {
            // Date.getTime gives milliseconds, while OpenTracing takes microseconds, so 1500 ms
            // becomes 1500000. A null start time leaves the tracer to use the current time.
            builder = builder.withStartTimestamp(spanData.startTime.getTime() * 1000L);
        }
        DatadogTracer span = new DatadogTracer(builder.start());
        // The tags go on the wrapper after the span has started, and null tags add none.
        if (spanData.tags != null) {
            for (Map.Entry<String, Serializable> tag : spanData.tags.entrySet()) {
                span.setTag(tag.getKey(), tag.getValue());
            }
        }
        return span;
    }
}
