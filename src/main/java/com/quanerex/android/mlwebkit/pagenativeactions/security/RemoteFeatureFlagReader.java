/*
 * Reads a boolean flag through the shared FeatureFlags.flagProvider and falls back to the given
 * default when no provider is set. The value is passed to FeatureFlags.trackFlag on both paths, so
 * a fallback value is recorded just like a value from the provider.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.security;

import android.content.Context;

import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

public final class RemoteFeatureFlagReader {
    public final boolean readFlag(Context context, String key, boolean fallback) {
        boolean returnFlagValue = fallback;
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        if (flagProvider != null) {
            returnFlagValue = flagProvider.isFlagEnabled(context, key, fallback);
        }
        FeatureFlags.trackFlag(key, returnFlagValue);

        return returnFlagValue;
    }
}
