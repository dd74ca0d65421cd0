package com.tortadex.driver.util;

import android.content.Context;

import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

/**
 * The feature flags' provider: a flag is the remote config value of its key, "true" or "false"
 * (in any case); a key that remote config does not hold, or holds as anything else, keeps the
 * caller's default.
 */
public final class RemoteConfigFlagProvider implements FlagProvider {
    private final RemoteConfigHelper remoteConfig;

    public RemoteConfigFlagProvider(RemoteConfigHelper remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public boolean isFlagEnabled(Context context, String key, boolean defaultValue) {
        return isFlagEnabled(key, defaultValue);
    }

    @Override
    public boolean isFlagEnabled(String key, boolean defaultValue) {
        String value = remoteConfig.getValue(key).asString();
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        return !"false".equalsIgnoreCase(value) && defaultValue;
    }
}
