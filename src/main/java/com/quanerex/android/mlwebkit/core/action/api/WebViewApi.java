package com.quanerex.android.mlwebkit.core.action.api;

import com.quanerex.android.mlwebkit.core.WebKitView;

/**
 * Api for WebView.
 * Groups the user agent, navigation settings and calls.
 */
public class WebViewApi {

    /**
     * Original user agent from web kit, or empty.
     */
    public final String userAgent;

    /**
     * Allows changing webview navigation configurations like file access.
     */
    public final WebViewNavigation navigation;

    /**
     * Allows performing calls on the web view.
     */
    public final WebViewCallApi callApi;

    public WebViewApi(WebKitView webkit) {
        this.navigation = new WebViewNavigation(webkit);
        this.callApi = new WebViewCallApi(webkit);
        String string;
        if (webkit != null) {
            webkit.getWebApplicationInfo();
        }
        // Falls back to the empty string when there is no web view or it reports no user agent, so
        // userAgent is never null.
        if (webkit == null || (string = webkit.getOriginalUserAgent()) == null) {
            string = "";
        }
        this.userAgent = string;

    }
}
