package com.quanerex.android.mlwebkit.landing;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quanerex.android.mlwebkit.webkitcomponent.WebViewConfigManager;

/**
 * Tells whether a landing deeplink can open in the page container (webview2): its url parameter
 * must name an authorized page.
 */
public final class Webkit2UrlChecker {
    public boolean isWebkit2Url(Context context, Uri deeplink) {
        if (deeplink == null || deeplink.isOpaque()) {
            return false;
        }
        String url = deeplink.getQueryParameter("url");
        return !TextUtils.isEmpty(url) && WebViewConfigManager.isAuthorizedUrl(Uri.parse(url));
    }
}
