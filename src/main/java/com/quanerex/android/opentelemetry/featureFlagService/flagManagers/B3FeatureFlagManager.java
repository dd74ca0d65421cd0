/*
 * Chooses the trace context propagators from the B3 propagator flag: B3 single-header injection
 * when it is enabled, otherwise no-op propagators that inject and extract nothing.
 */
package com.quanerex.android.opentelemetry.featureFlagService.flagManagers;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.opentelemetry.featureFlagService.FeatureFlag;
import com.quanerex.android.opentelemetry.featureFlagService.OpenTelemetryFlags;

import io.opentelemetry.context.propagation.ContextPropagators;
import io.opentelemetry.extension.trace.propagation.B3Propagator;

public final class B3FeatureFlagManager {
    public static final B3FeatureFlagManager INSTANCE = new B3FeatureFlagManager();
    private static final ContextPropagators B3_PROPAGATORS = ContextPropagators.create(B3Propagator.injectingSingleHeader());

    public final ContextPropagators getPropagators(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Each call builds a new FeatureFlag, which also registers another change listener, and
        // reads the flag afresh; the B3 propagators object itself is shared.
        return new FeatureFlag(context, OpenTelemetryFlags.PROPAGATOR_B3_FLAG.getFlagName()).isEnabled() ? B3_PROPAGATORS : ContextPropagators.noop();
    }
}
