package com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData;

import com.quanerex.android.app_monitoring.setup.infra.credential.Credential2;

/**
 * Implements Credential2 without adding any members.
 */
public final class TrackingDataCredential implements Credential2 {
}
