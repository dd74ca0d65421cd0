/* Stand-in for the Datadog SDK's tracing configuration (dd-sdk-android is not served by the registry): nothing to set beyond the defaults. */
package com.datadog.android.trace;

public final class TraceConfiguration {

    public static final class Builder {
        public TraceConfiguration build() {
            return new TraceConfiguration();
        }
    }
}
