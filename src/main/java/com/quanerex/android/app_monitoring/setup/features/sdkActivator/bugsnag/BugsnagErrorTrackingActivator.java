/*
 * Activator that exposes Bugsnag-backed error tracking, gated by the feature flags passed to its
 * base class.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag;

import com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking;
import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureManager2;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag.services.BugsnagErrorTracker;
import com.quanerex.android.app_monitoring.setup.infra.activator.ActivatorBase;

public final class BugsnagErrorTrackingActivator extends ActivatorBase {

    public BugsnagErrorTrackingActivator(FeatureManager2 featureFlags) {
        super (featureFlags);
    }

    @Override
    public final ErrorTracking getErrorTracking() {
        // Builds a new BugsnagErrorTracker on every call instead of caching one.
        return new BugsnagErrorTracker ();
    }
}
