package com.quanerex.android.login;

import android.content.Context;

import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;

/**
 * The login's reads of remote feature flags, off unless the remote configuration turns them on:
 * the role of the merged com.facebook.appevents.ondeviceprocessing.c that the login uses.
 */
public final class LoginFlagReader {
    public boolean isEnabled(Context context, String key) {
        return FeatureFlags.isFlagEnabled(key, false);
    }
}
