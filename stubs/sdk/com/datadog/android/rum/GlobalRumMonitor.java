/* Stand-in for the Datadog RUM SDK's global monitor holder (dd-sdk-android-rum is not served by the registry). */
package com.datadog.android.rum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GlobalRumMonitor {

    private static RumMonitor monitor;

    private GlobalRumMonitor() {
    }

    /**
     * The monitor the app registered, or one that keeps in memory the last evaluation of each
     * flag, the global attributes, the views started and not yet stopped, and the errors.
     */
    public static synchronized RumMonitor get() {
        if (monitor == null) {
            monitor = new RumMonitor() {
                private final Map<String, Object> evaluations = new LinkedHashMap<>();
                private final Map<String, Object> attributes = new LinkedHashMap<>();
                private final Map<Object, String> activeViews = new LinkedHashMap<>();
                private final List<String> errors = new ArrayList<>();

                @Override
                public synchronized void addFeatureFlagEvaluation(String name, Object value) {
                    evaluations.put(name, value);
                }

                @Override
                public synchronized void addError(String message, RumErrorSource source, Throwable throwable, Map<String, ?> errorAttributes) {
                    errors.add(source + ": " + message);
                }

                @Override
                public synchronized void addAttribute(String key, Object value) {
                    attributes.put(key, value);
                }

                @Override
                public synchronized void removeAttribute(String key) {
                    attributes.remove(key);
                }

                @Override
                public synchronized void startView(Object key, String name, Map<String, ?> viewAttributes) {
                    activeViews.put(key, name);
                }

                @Override
                public synchronized void stopView(Object key, Map<String, ?> viewAttributes) {
                    activeViews.remove(key);
                }
            };
        }
        return monitor;
    }
}
