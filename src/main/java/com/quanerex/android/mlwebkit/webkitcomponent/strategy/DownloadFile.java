/*
 * Reads the method, params list and path from the nested 'request' map and wraps them in a
 * RequestActionData for a DownloadActionHandler tied to the callback. It then hands that handler
 * to the host's permission request.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.Manifest;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.internal.LinkedTreeMap;
import com.quanerex.android.mlwebkit.webkitcomponent.commands.DownloadActionHandler;
import com.quanerex.android.mlwebkit.webkitcomponent.commands.RequestActionData;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.List;

/**
 * Downloads a file described by the request's method, params and path.
 */
public final class DownloadFile implements ActionStrategy {

    @Override
    public void handle(@NonNull final WebViewHost webViewHost, @Nullable final Object params, @NonNull final ResultCallback resultCallback) {
        // Params must be a Gson LinkedTreeMap holding a 'request' LinkedTreeMap; anything else
        // fails the casts with an exception.
        final LinkedTreeMap request = (LinkedTreeMap) ((LinkedTreeMap) params).get("request");
        final RequestActionData requestActionData = new RequestActionData();
        final DownloadActionHandler downloadHandler = new DownloadActionHandler(requestActionData
            .withMethod((String) request.get("method"))
            .withParams((List) request.get("params"))
            .withPath((String) request.get("path")), resultCallback);
        final String[] permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // From Android 10 (API 29) on, an empty array is requested; below it the
        // write-external-storage permission is asked for.
        webViewHost.requestPermissions(downloadHandler, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new String[] {} : permissions);
    }
}
