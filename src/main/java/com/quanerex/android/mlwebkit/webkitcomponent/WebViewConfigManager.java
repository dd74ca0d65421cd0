package com.quanerex.android.mlwebkit.webkitcomponent;

import android.content.Context;
import android.net.Uri;

public class WebViewConfigManager {

    public static WebViewConfigManagerProvider webViewConfigManagerProvider;

    public static String getUserAgent(Context context) {
        if (webViewConfigManagerProvider == null) {
            throw new NullPointerException("The provider can not be null");
        }
        return webViewConfigManagerProvider.getUserAgent(context);
    }

    public static boolean isAuthorizedUrl(Uri uri) {
        if (webViewConfigManagerProvider == null) {
            throw new NullPointerException("The provider can not be null");
        }
        return webViewConfigManagerProvider.isAuthorizedUrl(uri);
    }

    public static boolean isInternalDeeplinks(Uri uri, Context context) {
        if (webViewConfigManagerProvider == null) {
            throw new NullPointerException("The provider can not be null");
        }
        return webViewConfigManagerProvider.isInternalDeeplinks(uri, context);
    }
}
