/*
 * Reads four webkit feature flags from the remote configuration. Each method follows the same
 * steps: check that the context is non-null, start from false, ask FeatureFlags.flagProvider when
 * one is set, and report the resolved value through FeatureFlags.trackFlag before returning it.
 * The methods differ only in the flag key.
 */
package com.quanerex.android.mlwebkit.page.util;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

public final class PageFeatureFlagChecker {

    /**
     * Resolves the is_async_webkitview_enable flag.
     */
    public final boolean isAsyncWebKitViewEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        boolean flagEnabled = false;
        FlagProvider configuration = FeatureFlags.flagProvider;
        // Without a provider the flag stays false; false is also passed to the provider as the
        // third argument.
        if (configuration != null) {
            flagEnabled = configuration.isFlagEnabled(context, "is_async_webkitview_enable", false);
        }
        // Tracking runs whether or not a provider exists, so a missing provider is recorded as
        // false.
        FeatureFlags.trackFlag("is_async_webkitview_enable", flagEnabled);
        return flagEnabled;
    }

    /**
     * Resolves is_webkit_cross_app_links_enable, using the same null check, default and tracking
     * as above.
     */
    public final boolean isCrossAppLinksSupportEnable(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        boolean flagEnabled = false;
        final FlagProvider configuration = FeatureFlags.flagProvider;
        if (configuration != null) {
            flagEnabled = configuration.isFlagEnabled(context, "is_webkit_cross_app_links_enable", false);
        }
        FeatureFlags.trackFlag("is_webkit_cross_app_links_enable", flagEnabled);
        return flagEnabled;
    }

    /**
     * Resolves is_webkit_event_tracing_enabled in the same way.
     */
    public final boolean isEventTracingEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        boolean flagEnabled = false;
        FlagProvider configuration = FeatureFlags.flagProvider;
        if (configuration != null) {
            flagEnabled = configuration.isFlagEnabled(context, "is_webkit_event_tracing_enabled", false);
        }
        FeatureFlags.trackFlag("is_webkit_event_tracing_enabled", flagEnabled);
        return flagEnabled;
    }

    /**
     * Resolves is_fragment_background_enable in the same way.
     */
    public final boolean isFragmentBackgroundEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        boolean flagEnabled = false;
        FlagProvider configuration = FeatureFlags.flagProvider;
        if (configuration != null) {
            flagEnabled = configuration.isFlagEnabled(context, "is_fragment_background_enable", false);
        }
        FeatureFlags.trackFlag("is_fragment_background_enable", flagEnabled);
        return flagEnabled;
    }
}
