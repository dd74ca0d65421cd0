/* Stand-in for the Datadog SDK's tracing feature (dd-sdk-android is not served by the registry): it records that the app enabled it. */
package com.datadog.android.trace;

public final class Trace {
    private static TraceConfiguration configuration;

    private Trace() {
    }

    public static synchronized void enable(TraceConfiguration traceConfiguration) {
        configuration = traceConfiguration;
    }

    public static synchronized boolean isEnabled() {
        return configuration != null;
    }
}
