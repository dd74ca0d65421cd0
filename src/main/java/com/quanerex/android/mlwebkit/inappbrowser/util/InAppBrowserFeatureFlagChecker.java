/*
 * Reads the in-app browser feature flag and reports the resolved value to tracking before
 * returning it.
 */
package com.quanerex.android.mlwebkit.inappbrowser.util;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

public final class InAppBrowserFeatureFlagChecker {

    public final boolean isInAppBrowserEnabled(final Context context) {
        LandingUtils.checkParameterIsNotNull(context, "context");
        final FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean isEnabled = false;
        // With no flag provider registered the result stays false, and that false is still
        // tracked; the provider's own default is false too.
        if (flagProvider != null) {
            isEnabled = flagProvider.isFlagEnabled(context, "is_in_app_browser_enabled", false);
        }
        FeatureFlags.trackFlag("is_in_app_browser_enabled", isEnabled);
        return isEnabled;
    }
}
