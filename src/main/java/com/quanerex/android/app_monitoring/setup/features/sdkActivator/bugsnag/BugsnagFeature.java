/*
 * Feature manager that exposes one flag map chosen by kind. Kind 0 returns the Bugsnag
 * error-tracking flags, kind 1 returns the tracking-data flags, and the other getter returns null.
 * Any other kind builds the Bugsnag map, but neither getter returns it.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag;

import android.content.Context;

import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureManager2;
import com.quanerex.android.app_monitoring.setup.features.sampling.InternalSampler;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags;

public final class BugsnagFeature extends FeatureManager2 {
    // 0: Bugsnag error tracking flags, 1: tracking data flags
    public final int kind;
    public com.quanerex.android.app_monitoring.setup.features.featureManager.DefaultFeatureFlagMap trackingFlags;

    public BugsnagFeature(Context context, InternalSampler internalSampler, int kind) {
        super (context, internalSampler);
        this.kind = kind;
        // Every kind except 1 gets the Bugsnag error-tracking configure, register-service and
        // internal-sampling flags. Kind 1 gets the matching tracking-data flags.
        if (kind != 1) {
            this.trackingFlags = new com.quanerex.android.app_monitoring.setup.features.featureManager.DefaultFeatureFlagMap (AppMonitoringFlags.BUGSNAG_ERRORTRACKING_CONFIGURE_ENABLED, AppMonitoringFlags.BUGSNAG_ERRORTRACKING_REGISTER_SERVICE_ENABLED, AppMonitoringFlags.BUGSNAG_ERRORTRACKING_INTERNAL_SAMPLING_ENABLED, 0);
        } else {
            this.trackingFlags = new com.quanerex.android.app_monitoring.setup.features.featureManager.DefaultFeatureFlagMap (AppMonitoringFlags.TRACKINGDATA_CONFIGURE_ENABLED, AppMonitoringFlags.TRACKINGDATA_REGISTER_SERVICE_ENABLED, AppMonitoringFlags.TRACKINGDATA_INTERNAL_SAMPLING_ENABLED, 4);
        }
    }

    @Override
    public final com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureFlagMap createErrorTrackingFlagMap() {
        // Only kind 0 exposes its map here, so a kind-1 instance reports no error-tracking flags.
        switch (this.kind) {
            case 0:
                return this.trackingFlags;
            default:
                return null;
        }
    }

    @Override
    public final com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureFlagMap createTrackingDataFlagMap() {
        // Only kind 1 exposes its map here, so kind 0 returns null for tracking data.
        switch (this.kind) {
            case 1:
                return this.trackingFlags;
            default:
                return null;
        }
    }
}
