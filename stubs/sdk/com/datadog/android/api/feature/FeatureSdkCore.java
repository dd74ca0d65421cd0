/* Stand-in for the Datadog SDK core as its features see it (dd-sdk-android is not served by the registry): the app only passes it on. */
package com.datadog.android.api.feature;

public interface FeatureSdkCore {
}
