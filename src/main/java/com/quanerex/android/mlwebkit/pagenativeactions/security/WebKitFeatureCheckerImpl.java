/*
 * Answers the error-tracking check by reading the remote flag "webview_error" through the injected
 * RemoteFeatureFlagReader. The default is false, so tracking stays off when no flag provider is
 * configured.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.security;

import android.content.Context;

public final class WebKitFeatureCheckerImpl implements WebKitFeatureChecker {
    public final RemoteFeatureFlagReader remoteFlags;

    public WebKitFeatureCheckerImpl(RemoteFeatureFlagReader remoteFlags) {
        this.remoteFlags = remoteFlags;
    }

    @Override
    public boolean isErrorTrackingEnabled(Context appContext) {
        return remoteFlags.readFlag(appContext, "webview_error", false);
    }
}
