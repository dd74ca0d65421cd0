/*
 * Reads two feature flags that default to off and records each value it returns. Both methods take
 * the same steps. They use false when no flag provider is set and otherwise ask the provider, with
 * false as the default. Then they track the result.
 */
package com.quanerex.android.portable_widget.utils;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

public final class PortableWidgetFeatureFlagChecker {
    public static final boolean isFirstRequestEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider provider = FeatureFlags.flagProvider;
        boolean flag = false;
        if (provider != null) {
            flag = provider.isFlagEnabled(context, "is_pw_first_request_enabled", false);
        }
        // The result is tracked even when there is no provider, in which case false is recorded.
        FeatureFlags.trackFlag("is_pw_first_request_enabled", flag);
        return flag;
    }

    public static final boolean isLogoutEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider provider = FeatureFlags.flagProvider;
        boolean flag = false;
        if (provider != null) {
            flag = provider.isFlagEnabled(context, "is_logout_before_login_enabled", false);
        }
        FeatureFlags.trackFlag("is_logout_before_login_enabled", flag);
        return flag;
    }
}
