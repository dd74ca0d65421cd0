/* Stand-in for the Datadog RUM SDK's monitor (dd-sdk-android-rum is not served by the registry): only the members the app calls. */
package com.datadog.android.rum;

public interface RumMonitor {

    /** Records that the flag was evaluated to the value, for the view on screen. */
    void addFeatureFlagEvaluation(String name, Object value);
}
