/*
 * Opens a deeplink only if this app's own package can handle it. 'checkOnlyInMeli' is forced to
 * true, a fresh DeeplinkChecker runs, and DeeplinkCallback in mode 1 opens the link through a
 * SafeIntent.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.Map;

public final class OpenDeeplinkInMeli implements ActionStrategy {

    @Override
    public void handle(@NonNull final WebViewHost webViewHost, @Nullable final Object params, @NonNull final ResultCallback resultCallback) {
        if (params instanceof Map) {
            ((Map) params).put("checkOnlyInMeli", true);
        }
        final DeeplinkChecker deeplinkChecker = new DeeplinkChecker();
        // Mode 1 also lets the payload's 'replace' flag finish the current activity.
        deeplinkChecker.handle(webViewHost, params, new DeeplinkCallback(resultCallback, params, webViewHost, 1));
    }
}
