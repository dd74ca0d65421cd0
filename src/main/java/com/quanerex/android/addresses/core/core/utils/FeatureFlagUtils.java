/*
 * Reads three boolean feature flags from the shared FeatureFlags.flagProvider, each method under
 * its own fixed key. Every value read is reported to FeatureFlags.trackFlag before it is returned,
 * so a caller gets the flag and its tracking in one call. When no provider has been set, each
 * method returns false and that false is still tracked.
 */
package com.quanerex.android.addresses.core.core.utils;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

public final class FeatureFlagUtils {
    public static final boolean isEnabledNewImplementationInstanceState(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        // A null provider short-circuits to false without any lookup; otherwise false is also
        // passed to the provider as the default argument for this key.
        boolean isFlagEnabled = flagProvider == null ? false : flagProvider.isFlagEnabled(context, "is_enabled_new_implementation_instance_state", false);
        FeatureFlags.trackFlag("is_enabled_new_implementation_instance_state", isFlagEnabled);
        return isFlagEnabled;
    }

    public static final boolean isOnRestoreFeedbackScreenEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean isFlagEnabled = flagProvider == null ? false : flagProvider.isFlagEnabled(context, "is_enabled_on_restore_feedback_screen", false);
        FeatureFlags.trackFlag("is_enabled_on_restore_feedback_screen", isFlagEnabled);
        return isFlagEnabled;
    }

    public static final boolean isOnRestoreFinishActivityEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean isFlagEnabled = flagProvider == null ? false : flagProvider.isFlagEnabled(context, "is_enabled_on_restore_finish_activity", false);
        FeatureFlags.trackFlag("is_enabled_on_restore_finish_activity", isFlagEnabled);
        return isFlagEnabled;
    }
}
