/*
 * Checks that 'url' is a non-empty http or https string and opens it with a plain ACTION_VIEW
 * intent, letting the system pick the handler. A rejected URL and an ActivityNotFoundException
 * produce the same validation error map, so the caller cannot tell them apart.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.Map;

/**
 * Opens an external URL in the default browser.
 */
public final class OpenExternalUrl implements ActionStrategy {

    @Override
    public void handle(@NonNull final WebViewHost webViewHost, @Nullable final Object params, @NonNull final ResultCallback resultCallback) {
        final boolean isValid;
        if (params instanceof Map && (((Map) params).get("url") instanceof String) && (!TextUtils.isEmpty((
            String) ((Map) params).get("url")))) {
            final Uri uri = Uri.parse((String) ((Map) params).get("url"));
            // Example: a 'https' URL passes, while 'ftp' or an upper-case 'HTTP' scheme fails,
            // since the scheme is compared exactly.
            isValid = "http".equals(uri.getScheme()) || "https"
                .equals(uri.getScheme());
        } else {
            isValid = false;
        }

        if (!isValid) {
            resultCallback.onResult(null,
                androidx.camera.core.processing.i.x("cause", "validation_error", "info",
                    "The 'url' value is not supported."));
        } else {
            // Open the URL with an Intent
            final String url = ((Map) params).get("url").toString();

            try {
                // A fresh Uri is parsed from the same string that was validated above.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                webViewHost.getContext().startActivity(intent);
                // Success is reported only after startActivity returns without throwing.
                resultCallback.onResult("Success", null);
            } catch (final ActivityNotFoundException error) {
                resultCallback.onResult(null,
                    androidx.camera.core.processing.i.x("cause", "validation_error", "info",
                        "The 'url' value is not supported."));
            }
        }
    }
}
