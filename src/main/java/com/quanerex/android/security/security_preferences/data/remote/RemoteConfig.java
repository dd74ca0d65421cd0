/*
 * Answers whether optional security-preference features are on. Each answer comes from feature
 * flags, and the logout check also needs a boolean app resource.
 */
package com.quanerex.android.security.security_preferences.data.remote;

import android.content.Context;
import android.content.res.Resources;

import com.tortadex.driver.R;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;

public class RemoteConfig {
    public final Context context;

    public RemoteConfig(Context context) {
        this.context = context;
    }

    /**
     * Returns false when getResources() returns null instead of reading the boolean.
     */
    public final boolean isResourceEnabled(int resId) {
        Resources resources = context.getResources();
        return (resources != null) && resources.getBoolean(resId);
    }

    /**
     * All three checks must pass. Both flags default to false when they are not set, so a true
     * resource alone leaves logout off.
     */
    public final boolean isLogoutEnabled() {
        return isResourceEnabled(R.bool.security_preferences_enabled_logout) &&
                FeatureFlags.isFlagEnabled("security_preferences_enabled_logout", false) &&
                FeatureFlags.isFlagEnabled("security_preferences_enabled_biometric_without_facetec", false);
    }

    public final boolean isTimeWindowEnabled() {
        return FeatureFlags.isFlagEnabled("security_preferences_enabled_time_window", false);
    }

    /**
     * Unlike the other flags here, this one defaults to true, so the prompt stays on unless the
     * flag is explicitly turned off.
     */
    public final boolean isBiometricPromptEnabled() {
        return FeatureFlags.isFlagEnabled("security_preferences_biometric_prompt", true);
    }

    public final boolean isOnlyStrongBiometric() {
        return FeatureFlags.isFlagEnabled("security_preferences_only_biometric_strong", false);
    }
}
