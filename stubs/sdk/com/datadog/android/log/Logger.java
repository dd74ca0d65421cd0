/* Stand-in for the Datadog SDK's logger (dd-sdk-android is not served by the registry): it writes each entry, with its service
   and attributes, to the device log when logcat output is on, and keeps the last one. */
package com.datadog.android.log;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Logger {
    public final String service;
    public final boolean networkInfoEnabled;
    public final boolean logcatLogsEnabled;
    public Map<String, Object> lastAttributes;

    Logger(String service, boolean networkInfoEnabled, boolean logcatLogsEnabled) {
        this.service = service;
        this.networkInfoEnabled = networkInfoEnabled;
        this.logcatLogsEnabled = logcatLogsEnabled;
    }

    /** priority is an android.util.Log priority. */
    public void log(int priority, String message, Throwable throwable, Map<String, ?> attributes) {
        lastAttributes = new LinkedHashMap<>(attributes);
        if (logcatLogsEnabled && Logs.isEnabled()) {
            Log.println(priority, service, message + " " + attributes + (throwable != null ? "\n" + Log.getStackTraceString(throwable) : ""));
        }
    }

    public static final class Builder {
        private String service = "android";
        private boolean networkInfoEnabled;
        private boolean logcatLogsEnabled;

        public Builder setService(String service) {
            this.service = service;
            return this;
        }

        public Builder setNetworkInfoEnabled(boolean enabled) {
            this.networkInfoEnabled = enabled;
            return this;
        }

        public Builder setLogcatLogsEnabled(boolean enabled) {
            this.logcatLogsEnabled = enabled;
            return this;
        }

        public Logger build() {
            return new Logger(service, networkInfoEnabled, logcatLogsEnabled);
        }
    }
}
