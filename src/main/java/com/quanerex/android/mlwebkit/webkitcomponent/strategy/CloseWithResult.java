/*
 * Finishes a webview action either by closing the host or by setting an OK result on it. Params
 * without a non-null "result" close the host and report null, null. A "result" that is not a map
 * is rejected with a validation error. Otherwise the "info_key" string of the result map goes into
 * an Intent passed to setResult2 with RESULT_OK, and is echoed back to the callback in a one-entry
 * map without closing the host.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.HashMap;
import java.util.Map;

/**
 * Given any result data, closes the webview's context with a valid result code.
 */
public final class CloseWithResult implements ActionStrategy {

    @Override
    public void handle(@NonNull final WebViewHost webViewHost,
                       @Nullable final Object params,
                       @NonNull final ResultCallback resultCallback) {
        // Check whether result data was sent
        final boolean hasResult = params instanceof Map && ((Map) params)
            .get("result") != null;

        if (!hasResult) {
            webViewHost.close();
            resultCallback.onResult(null, null);
        } else {
            // Only reached when params is a Map, so this rejects any non-null 'result' that is not
            // itself a map and leaves the host open.
            if ((params instanceof Map) ? !(((Map) params).get(
                "result") instanceof Map) : false) {
                resultCallback
                    .onResult(null, androidx.camera.core.processing.i.x("cause", "validation_error", "info",
                        "The 'result' value must be an object or null."));
            } else {
                final String result = (String) ((Map) ((Map) params)
                    .get("result"))
                    .get("info_key");
                final Map<String, Object> customData = new HashMap<>();
                final Intent resultIntent = new Intent();
                resultIntent.putExtra("info_key", result);
                webViewHost.setResult2(Activity.RESULT_OK, resultIntent);
                customData.put("info_key", result);
                resultCallback.onResult(customData, null);
            }
        }
    }
}
