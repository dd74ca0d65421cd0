/* Stand-in for the Datadog SDK's logs configuration (dd-sdk-android is not served by the registry): nothing to set beyond the defaults. */
package com.datadog.android.log;

public final class LogsConfiguration {

    public static final class Builder {
        public LogsConfiguration build() {
            return new LogsConfiguration();
        }
    }
}
