package com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData;

import com.quanerex.android.app_monitoring.setup.infra.credential.Credential;

/**
 * Implements Credential without adding any members.
 */
public final class TrackingDataCredential implements Credential {
}
