/*
 * Scroll listener that PullToRefreshConfig registers in pull mode; it allows the refresh gesture
 * only while the WebView is scrolled to its very top.
 */
package com.quanerex.android.mlwebkit.landing.config;

import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class WebViewScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final WebView webView;
    public final PullToRefreshConfig refreshConfig;

    public WebViewScrollListener(WebView webView, PullToRefreshConfig refreshConfig) {
        this.webView = webView;
        this.refreshConfig = refreshConfig;
    }

    @Override
    public final void onScrollChanged() {
        WebView webView = this.webView;
        PullToRefreshConfig refreshConfig = this.refreshConfig;
        LandingUtils.checkParameterNotNull(refreshConfig, "this$0");
        // At scrollY 0 the layout is enabled on every callback. Otherwise it is disabled only when
        // currently enabled, so scrolling down to 120 px turns refresh off once and later scroll
        // events leave it alone.
        if (webView.getScrollY() == 0) {
            refreshConfig.swipeRefreshLayout.setEnabled(true);
        } else if (refreshConfig.swipeRefreshLayout.isEnabled()) {
            refreshConfig.swipeRefreshLayout.setEnabled(false);
        }
    }
}
