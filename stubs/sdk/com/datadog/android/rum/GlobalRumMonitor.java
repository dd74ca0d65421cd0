/* Stand-in for the Datadog RUM SDK's global monitor holder (dd-sdk-android-rum is not served by the registry). */
package com.datadog.android.rum;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GlobalRumMonitor {

    private static RumMonitor monitor;

    private GlobalRumMonitor() {
    }

    /** The monitor the app registered, or one that keeps the last evaluation of each flag when none is. */
    public static synchronized RumMonitor get() {
        if (monitor == null) {
            monitor = new RumMonitor() {
                private final Map<String, Object> evaluations = new LinkedHashMap<>();

                @Override
                public synchronized void addFeatureFlagEvaluation(String name, Object value) {
                    evaluations.put(name, value);
                }
            };
        }
        return monitor;
    }
}
