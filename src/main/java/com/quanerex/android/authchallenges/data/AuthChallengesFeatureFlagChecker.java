/*
 * Reports whether the PV contact checkbox is enabled by reading one boolean remote flag, and
 * records the value it read through FeatureFlags.trackFlag before returning it.
 */
package com.quanerex.android.authchallenges.data;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

public final class AuthChallengesFeatureFlagChecker {
    public final boolean isPVContactCheckboxEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        String key = "is_auth_challenges_pv_contact_checkbox_enabled";
        // With no flag provider installed the result is false, and that false is still tracked
        // below.
        boolean result = flagProvider != null ? flagProvider.isFlagEnabled(context, key, false) : false;
        FeatureFlags.trackFlag(key, result);
        return result;
    }
}
