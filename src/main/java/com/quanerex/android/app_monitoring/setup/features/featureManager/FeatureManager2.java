/*
 * Decides for each monitoring feature whether it is configured and whether its service is
 * registered. getFlagMap picks a FeatureFlagMap through overridable factories, then each check
 * returns true for a "debug" build string or an enabled matching enabler, and otherwise falls back
 * to internal sampling. Only the error tracking factory must be supplied; the others return null
 * by default, which leaves those features with the debug check alone.
 */
package com.quanerex.android.app_monitoring.setup.features.featureManager;

import android.content.Context;

import com.quanerex.android.app_monitoring.setup.features.sampling.InternalSampler;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler;
import com.quanerex.android.app_monitoring.setup.utils.UtilsKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.NoWhenBranchMatchedException;

public abstract class FeatureManager2 {
    public final Context context;
    public final InternalSampler internalSampler;

    public FeatureFlagMap createTrackingDataFlagMap() {
        return null;
    }

    /**
     * True only when the map exists, its internal-sampling enabler is on and the sampler marks
     * this session; with &&, the sampler is not asked unless the first two hold.
     */
    public final boolean isSampledFor(FeatureFlagMap flagMap) {
        return (flagMap != null ? ((FeatureEnabler) flagMap.featureEnablerIsInternallySampled$delegate.getValue()).isEnabled() : false) && this.internalSampler.isCurrentSessionSampled();
    }

    public abstract FeatureFlagMap createErrorTrackingFlagMap();

    public FeatureFlagMap createLogsFlagMap() {
        return null;
    }

    public FeatureFlagMap createRumFlagMap() {
        return null;
    }

    public FeatureFlagMap createTracesFlagMap() {
        return null;
    }

    /**
     * Calls the factory again on every lookup, so unless a subclass caches its maps each check
     * gets fresh lazy enablers.
     */
    public final FeatureFlagMap getFlagMap(FeatureFlagMapName featureFlagMapName) {
        switch (featureFlagMapName) {
            case RUM:
                return createRumFlagMap();
            case Logs:
                return createLogsFlagMap();
            case Traces:
                return createTracesFlagMap();
            case ErrorTracking:
                return createErrorTrackingFlagMap();
            case TrackingData:
                return createTrackingDataFlagMap();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final boolean isConfigured(FeatureFlagMapName featureFlagMapName) {
        LandingUtils.checkNotNullParameter(featureFlagMapName, "featureFlagMapName");
        FeatureFlagMap flagMap = getFlagMap(featureFlagMapName);
        // The build type is compared as the plain string "debug", not through the BuildType enum.
        if (LandingUtils.areEqual(UtilsKt.getBuildType(this.context), "debug") || (flagMap != null && ((FeatureEnabler) flagMap.featureEnablerShouldConfigurer$delegate.getValue()).isEnabled())) {
            return true;
        }
        // Example: in a non-debug build, Logs with the default null map fails both checks and
        // returns false.
        return isSampledFor(flagMap);
    }

    public final boolean isServiceRegistered(FeatureFlagMapName featureFlagMapName) {
        LandingUtils.checkNotNullParameter(featureFlagMapName, "featureFlagMapName");
        FeatureFlagMap flagMap = getFlagMap(featureFlagMapName);
        // Same rule as isConfigured, but reads the service-registration enabler.
        if (LandingUtils.areEqual(UtilsKt.getBuildType(this.context), "debug") || (flagMap != null && ((FeatureEnabler) flagMap.featureEnablerShouldRegisterService$delegate.getValue()).isEnabled())) {
            return true;
        }
        return isSampledFor(flagMap);
    }

    public FeatureManager2(Context context, InternalSampler internalSampler) {
        LandingUtils.checkNotNullParameter(context, "context");
        this.context = context;
        this.internalSampler = internalSampler;
    }
}
