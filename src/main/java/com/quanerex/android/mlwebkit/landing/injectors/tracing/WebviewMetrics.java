package com.quanerex.android.mlwebkit.landing.injectors.tracing;

/**
 * The landing's performance metrics, each traced under its value.
 */
public enum WebviewMetrics {
    TIME_TO_WEB("time_to_web");

    private final String value;

    WebviewMetrics(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
