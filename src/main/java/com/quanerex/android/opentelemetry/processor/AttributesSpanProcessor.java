/*
 * Acts only when a span starts. onStart copies eight values from one AttributesValues onto the
 * span as attributes, and onEnd does nothing.
 */
package com.quanerex.android.opentelemetry.processor;

import android.content.Context;

import com.quanerex.android.opentelemetry.attributes.AttributesValues;

import io.opentelemetry.sdk.trace.ReadWriteSpan;
import io.opentelemetry.sdk.trace.ReadableSpan;
import io.opentelemetry.sdk.trace.SpanProcessor;

/**
 * Puts the app and device attributes on every span when it starts. The network type is read per
 * span; the rest once.
 */
public final class AttributesSpanProcessor implements SpanProcessor {
    /**
     * Built once per processor from the Context, so every span this processor starts reads the
     * same instance.
     */
    private final AttributesValues values;

    public AttributesSpanProcessor(Context context) {
        this.values = new AttributesValues(context);
    }

    @Override
    public void onStart(io.opentelemetry.context.Context parentContext, ReadWriteSpan span) {
        span.setAttribute("app.version.name", values.getAppVersionName());
        span.setAttribute("app.version.code", values.getAppVersionCode());
        span.setAttribute("app.debuggable", values.getDebuggable());
        span.setAttribute("os.version", values.getOsVersion());
        span.setAttribute("device.model.name", values.getDeviceModel());
        span.setAttribute("device.manufacturer", values.getBrand());
        span.setAttribute("device.fingerprint", values.getFingerprint());
        span.setAttribute("network.connection.type", values.currentNetworkType());
    }

    /**
     * The SDK calls onStart only when this returns true, so the attributes depend on it.
     */
    @Override
    public boolean isStartRequired() {
        return true;
    }

    @Override
    public void onEnd(ReadableSpan span) {
    }

    /**
     * Returning false lets the SDK skip onEnd for this processor.
     */
    @Override
    public boolean isEndRequired() {
        return false;
    }
}
