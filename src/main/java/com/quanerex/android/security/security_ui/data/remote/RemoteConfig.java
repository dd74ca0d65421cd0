package com.quanerex.android.security.security_ui.data.remote;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;

/**
 * The security screens' remote settings: the screen-lock settings of security_preferences and the
 * app lock's own flags (each off unless the flag says otherwise).
 */
public class RemoteConfig extends com.quanerex.android.security.security_preferences.data.remote.RemoteConfig {

    public RemoteConfig(Context context) {
        super(context);
    }

    public final boolean isFallbackAppLockHidden() {
        return FeatureFlags.isFlagEnabled("security_preferences_hide_fallback_applock", false);
    }

    public final boolean isHardLogoutEnabled() {
        return FeatureFlags.isFlagEnabled("security_preferences_hard_logout", false);
    }

    /** The screen-lock onboarding of new users (the default of its flag). */
    public final boolean isSecurityOnboardingEnabled() {
        return isResourceEnabled(R.bool.security_ui_security_onboarding_enabled);
    }
}
