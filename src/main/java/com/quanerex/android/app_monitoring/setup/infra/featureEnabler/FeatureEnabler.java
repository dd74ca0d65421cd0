/*
 * Answers whether one fixed flag is on by asking a lazily created FlagService, using the service's
 * own enabled set as the fallback.
 */
package com.quanerex.android.app_monitoring.setup.infra.featureEnabler;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Checks whether a single feature flag is enabled
 *
 */
public final class FeatureEnabler {
    public final Lazy flagService;
    public final AppMonitoringFlags flag;

    public FeatureEnabler(AppMonitoringFlags featureFlag) {
        LandingUtils.checkParameterNotNull(featureFlag, "featureFlag");
        this.flag = featureFlag;
        this.flagService = LazyKt.lazy(FeatureEnablerFlagService.INSTANCE);
    }

    public final boolean isEnabled() {
        FlagService flagService = (FlagService) this.flagService.getValue();
        AppMonitoringFlags appMonitoringFlags = this.flag;
        LandingUtils.checkParameterNotNull(flagService, "<this>");
        LandingUtils.checkParameterNotNull(appMonitoringFlags, "featureFlag");
        // The fallback is whether the flag appears in getEnabledFlags, and the service decides how
        // to use it. For example, NoopFlagService ignores the fallback and returns false.
        return flagService.isFlagEnabled(appMonitoringFlags, flagService.getEnabledFlags().contains(appMonitoringFlags));
    }
}
