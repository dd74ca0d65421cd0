package com.quanerex.android.mlwebkit.core.navigation;

import android.webkit.WebBackForwardList;
import android.webkit.WebView;

public final class WebViewHistory {

    public final WebView webView;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public WebBackForwardList backForwardList;

    public WebViewHistory(final WebView webView) {
        this.webView = webView;
    }

}
