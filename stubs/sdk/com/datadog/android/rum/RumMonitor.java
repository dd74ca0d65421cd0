/* Stand-in for the Datadog RUM SDK's monitor (dd-sdk-android-rum is not served by the registry): only the members the app calls. */
package com.datadog.android.rum;

import java.util.Map;

public interface RumMonitor {

    /** Records that the flag was evaluated to the value, for the view on screen. */
    void addFeatureFlagEvaluation(String name, Object value);

    void addError(String message, RumErrorSource source, Throwable throwable, Map<String, ?> attributes);

    /** An attribute added to every later event, until removed. */
    void addAttribute(String key, Object value);

    void removeAttribute(String key);

    void startView(Object key, String name, Map<String, ?> attributes);

    void stopView(Object key, Map<String, ?> attributes);
}
