package com.quanerex.android.security_two_fa.totpinapp.core;

import android.content.Context;

import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;

/**
 * Holds only the Context it was built with; the TOTP-in-app switches are feature flags, off unless set.
 */
public final class FeatureManager {
    public final Context context;

    public FeatureManager(Context context) {
        this.context = context;
    }

    public final boolean isTotpInAppEnabled() {
        return FeatureFlags.isFlagEnabled("totp_in_app_enabled", false);
    }

    public final boolean isTotpInAppFFMassiveEnroll() {
        return FeatureFlags.isFlagEnabled("totp_in_app_massive_enrollment_enabled", false);
    }
}
