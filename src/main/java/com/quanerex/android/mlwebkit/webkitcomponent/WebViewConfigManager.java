/*
 * Static front for a WebViewConfigManagerProvider: each method hands the call to the provider in
 * the static field, which must be assigned before the first call.
 */
package com.quanerex.android.mlwebkit.webkitcomponent;

import android.content.Context;
import android.net.Uri;

public class WebViewConfigManager {

    public static WebViewConfigManagerProvider provider;

    public static String getUserAgent(Context context) {
        // An unset provider throws a NullPointerException instead of giving a default;
        // WebViewComponent.configureWebView reaches this through getUserAgent.
        if (provider == null) {
            throw new NullPointerException("The provider can not be null");
        }
        return provider.getUserAgent(context);
    }

    public static boolean isAuthorizedUrl(Uri uri) {
        if (provider == null) {
            throw new NullPointerException("The provider can not be null");
        }
        return provider.isAuthorizedUrl(uri);
    }

    public static boolean isInternalDeeplinks(Uri uri, Context context) {
        if (provider == null) {
            throw new NullPointerException("The provider can not be null");
        }
        return provider.isInternalDeeplinks(uri, context);
    }
}
