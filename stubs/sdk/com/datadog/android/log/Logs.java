/* Stand-in for the Datadog SDK's logs feature (dd-sdk-android is not served by the registry): it records that the app enabled it. */
package com.datadog.android.log;

public final class Logs {
    private static LogsConfiguration configuration;

    private Logs() {
    }

    public static synchronized void enable(LogsConfiguration logsConfiguration) {
        configuration = logsConfiguration;
    }

    public static synchronized boolean isEnabled() {
        return configuration != null;
    }
}
