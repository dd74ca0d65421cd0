/* Stand-in for the Datadog SDK's tracking consent (dd-sdk-android is not served by the registry): whether data may be collected. */
package com.datadog.android.privacy;

public enum TrackingConsent {
    GRANTED, NOT_GRANTED, PENDING
}
