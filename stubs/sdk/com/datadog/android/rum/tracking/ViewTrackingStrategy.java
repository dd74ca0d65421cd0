/* Stand-in for the Datadog SDK's view tracking strategy (dd-sdk-android is not served by the registry): how screens become RUM views. */
package com.datadog.android.rum.tracking;

public interface ViewTrackingStrategy {
}
