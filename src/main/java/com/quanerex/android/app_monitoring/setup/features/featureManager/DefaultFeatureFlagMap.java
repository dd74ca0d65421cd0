/*
 * FeatureFlagMap that null-checks each of its three flag sources before handing them to the base
 * class, which turns them into lazily built feature enablers.
 */
package com.quanerex.android.app_monitoring.setup.features.featureManager;

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DefaultFeatureFlagMap extends FeatureFlagMap {
    // Every variant is set up the same way
    public DefaultFeatureFlagMap(AppMonitoringFlags shouldConfigure, AppMonitoringFlags shouldRegisterService, AppMonitoringFlags internalSampling, int variant) {
        super(requireFlags(shouldConfigure, "shouldConfigure"), requireFlags(shouldRegisterService, "shouldRegisterService"), requireFlags(internalSampling, "internalSampling"));
    }

    /**
     * Returns its argument unchanged so that the null check can run inside the super(...) argument
     * list, where Java allows no statements before the call.
     */
    private static AppMonitoringFlags requireFlags(AppMonitoringFlags flags, String name) {
        LandingUtils.checkNotNullParameter(flags, name);
        return flags;
    }
}
