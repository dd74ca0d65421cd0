/*
 * Looks up boolean feature flags through a static FlagProvider and reports each lookup. When no
 * provider is set, the caller's default is returned. Both lookups, with or without a Context, pass
 * the key and result to trackFlag. trackFlag launches FeatureFlagChecker$trackFeatureFlag$1$1 on
 * the static coroutineScope dispatcher, and when no dispatcher is set, nothing is reported.
 */
package com.quanerex.android.remote.configuration.keepnite;

import android.content.Context;

import com.facebook.appevents.codeless.l;
import com.facebook.imagepipeline.memory.y;
import com.quanerex.android.app_monitoring.setup.features.session.SessionExceptionHandler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FeatureFlags {
    public static CoroutineDispatcher coroutineScope;
    public static FlagProvider flagProvider;
    public static final FeatureFlags instance = new FeatureFlags();
    public static y memoryPool;

    public static final boolean isFlagEnabled(String key, boolean defaultValue) {
        FlagProvider provider = flagProvider;
        boolean isFlagEnabled = provider != null ? provider.isFlagEnabled(key, defaultValue) : defaultValue;
        trackFlag(key, isFlagEnabled);
        return isFlagEnabled;
    }

    public static final void trackFlag(String key, boolean enabled) {
        SessionExceptionHandler errorHandler = new SessionExceptionHandler(2);
        CoroutineDispatcher scope = coroutineScope;
        if (scope != null) {
            LandingUtils.startCoroutineAsync(l.a(scope), errorHandler, null, new FeatureFlagChecker$trackFeatureFlag$1$1(key, enabled, null), 2);
        }
    }

    /**
     * Unlike the two static methods, this is an instance method, so callers go through
     * FeatureFlags.instance; it uses the provider's Context overload.
     */
    public final boolean isFlagEnabledInContext(Context context, String key, boolean defaultValue) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider provider = flagProvider;
        boolean isFlagEnabled = provider != null ? provider.isFlagEnabled(context, key, defaultValue) : defaultValue;
        trackFlag(key, isFlagEnabled);
        return isFlagEnabled;
    }
}
