/* Stand-in for the Datadog SDK's RUM session listener (dd-sdk-android is not served by the registry): called when a RUM session starts. */
package com.datadog.android.rum;

public interface RumSessionListener {
    void onSessionStarted(String sessionId, boolean isDiscarded);
}
