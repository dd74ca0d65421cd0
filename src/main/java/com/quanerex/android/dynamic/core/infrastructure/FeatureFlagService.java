package com.quanerex.android.dynamic.core.infrastructure;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Holds the context used to read dynamic delivery feature flags.
 */
public final class FeatureFlagService {

    /**
     * Read by InstallBackgroundManager to evaluate the background delivery flag; required
     * non-null.
     */
    public final Context context;

    public FeatureFlagService(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.context = context;
    }
}
