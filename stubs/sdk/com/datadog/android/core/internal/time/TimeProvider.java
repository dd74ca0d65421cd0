/* Stand-in for the Datadog SDK's time provider (dd-sdk-android is not served by the registry): only the members that the app's implementations override. */
package com.datadog.android.core.internal.time;

public interface TimeProvider {
    long getDeviceTimestamp();

    long getServerTimestamp();
}
