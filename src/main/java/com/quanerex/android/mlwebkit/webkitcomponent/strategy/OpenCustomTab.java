/*
 * Validates that 'url' is a non-empty http or https string and opens it in a custom tab. The
 * host's getPosition value is used as the toolbar color, and the page title is shown on request.
 * Invalid input yields a validation error; otherwise 'Success' is reported after the launch call
 * returns.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.net.Uri;
import android.text.TextUtils;
import androidx.browser.customtabs.CustomTabsIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.Map;

/**
 * Opens a URL in a Chrome Custom Tab.
 */

public final class OpenCustomTab implements ActionStrategy {

    @Override
    public void handle(@NonNull final WebViewHost webViewHost, @Nullable final Object params, @NonNull final ResultCallback resultCallback) {
        final boolean isValid;
        if (params instanceof Map && (((Map) params).get("url") instanceof String) && !TextUtils.isEmpty((
            String) ((Map) params).get("url"))) {
            final Uri uri = Uri.parse((String) ((Map) params).get("url"));
            // getScheme keeps the case of the input, so an upper-case 'HTTPS' fails this exact
            // lowercase comparison, as do schemes such as 'intent' or 'file'.
            isValid = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
        } else {
            isValid = false;
        }

        if (!isValid) {
            resultCallback.onResult(null,
                androidx.camera.core.processing.i.x("cause", "validation_error", "info",
                    "The 'url' value is not supported."));
        } else {
            // Open the URL with a Chrome Custom Tab
            final String url = (String) ((Map) params).get("url");
            final CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();

            intentBuilder.setToolbarColor(webViewHost.getPosition());

            // Check if we have to show the title
            if (Boolean.TRUE.equals(((Map) params).get("show_title"))) {
                // Only a Boolean true enables the title; the string 'true' or a missing key leaves
                // the builder's default.
                intentBuilder.setShowTitle(true);
            }

            // Launch the chrome custom tab
            intentBuilder.build().launchUrl(webViewHost.getContext(), Uri.parse(url));
            resultCallback.onResult("Success", null);
        }
    }
}
