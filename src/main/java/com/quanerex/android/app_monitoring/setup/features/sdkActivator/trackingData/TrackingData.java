/*
 * Declares an empty final class with no fields or methods.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData;

public final class TrackingData {
}
