package com.quanerex.android.opentelemetry.featureFlagService.flagManagers;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.opentelemetry.featureFlagService.FeatureFlag;
import com.quanerex.android.opentelemetry.featureFlagService.OpenTelemetryFlags;

import io.opentelemetry.context.propagation.a;

public final class B3FeatureFlagManager {
    public static final B3FeatureFlagManager INSTANCE = new B3FeatureFlagManager();

    /**
     * Each call builds a new FeatureFlag, which registers its listener again, and reads the B3
     * flag fresh. Returns one of two fixed propagator instances.
     */
    public final a getPropagators(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return new FeatureFlag(context, OpenTelemetryFlags.PROPAGATOR_B3_FLAG.getFlagName()).isEnabled() ? com.google.firebase.remoteconfig.b.l : io.opentelemetry.context.propagation.b.a_3;
    }
}
