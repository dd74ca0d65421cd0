/*
 * Opens a deeplink with any installed handler. It forces 'checkOnlyInMeli' to false, runs the
 * DeeplinkChecker, and lets DeeplinkCallback in mode 0 act on the answer.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.Map;

public final class OpenDeeplink implements ActionStrategy {

    public final DeeplinkChecker checker = new DeeplinkChecker();

    @Override
    public void handle(@NonNull final WebViewHost webViewHost, @Nullable final Object params, @NonNull final ResultCallback resultCallback) {
        // Writes into the caller's params map, so this flag replaces any value the caller sent.
        if (params instanceof Map) {
            ((Map) params).put("checkOnlyInMeli", false);
        }
        checker.handle(webViewHost, params,new DeeplinkCallback(resultCallback, params, webViewHost, 0));
    }
}
