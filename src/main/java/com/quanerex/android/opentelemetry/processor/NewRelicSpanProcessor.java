/*
 * Stand-in for the export of ended spans to New Relic, a monitoring service that can't be had
 * here: each ended span goes to the log through the library's logging exporter instead.
 */
package com.quanerex.android.opentelemetry.processor;

import android.content.Context;

import io.opentelemetry.exporter.logging.LoggingSpanExporter;
import io.opentelemetry.sdk.common.CompletableResultCode;
import io.opentelemetry.sdk.trace.ReadWriteSpan;
import io.opentelemetry.sdk.trace.ReadableSpan;
import io.opentelemetry.sdk.trace.SpanProcessor;
import io.opentelemetry.sdk.trace.export.SimpleSpanProcessor;

public final class NewRelicSpanProcessor implements SpanProcessor {
    private final SpanProcessor exporting = SimpleSpanProcessor.create(LoggingSpanExporter.create());

    public NewRelicSpanProcessor(Context context) {
    }

    @Override
    public void onStart(io.opentelemetry.context.Context parentContext, ReadWriteSpan span) {
    }

    @Override
    public boolean isStartRequired() {
        return false;
    }

    @Override
    public void onEnd(ReadableSpan span) {
        exporting.onEnd(span);
    }

    @Override
    public boolean isEndRequired() {
        return true;
    }

    @Override
    public CompletableResultCode shutdown() {
        return exporting.shutdown();
    }
}
