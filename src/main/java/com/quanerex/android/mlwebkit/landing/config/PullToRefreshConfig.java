/*
 * Keeps a swipe-refresh layout disabled unless the refresh mode is "pull". In that mode it
 * installs the refresh listener and hands the WebView to a scroll listener that switches the
 * gesture on and off. The constructor starts in "none", so restoreRefreshMode has to run before
 * setupPullToRefresh or the gesture stays off.
 */
package com.quanerex.android.mlwebkit.landing.config;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PullToRefreshConfig {

    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Left public and mutable, so it can be changed between restore and setup; restore turns null
     * into "none".
     */
    public String refreshMode;

    public PullToRefreshConfig(SwipeRefreshLayout swipeRefreshLayout) {
        LandingUtils.checkParameterNotNull(swipeRefreshLayout, "swipeRefreshLayout");
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.refreshMode = "none";
        // Disabled up front so no refresh gesture fires before setup decides the mode.
        this.swipeRefreshLayout.setEnabled(false);
    }

    public final void setupPullToRefresh(SwipeRefreshLayout.OnRefreshListener onRefreshListener, WebView webView) {
        LandingUtils.checkParameterNotNull(onRefreshListener, "onRefreshListener");
        // Only the exact value "pull" enables the gesture; a null WebView also keeps it off
        // because the scroll listener needs a WebView to read.
        if (LandingUtils.equalsNullSafe(refreshMode, "pull")) {
            if (webView != null) {
                swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
                swipeRefreshLayout.setEnabled(true);
                webView.getViewTreeObserver().addOnScrollChangedListener(new WebViewScrollListener(webView, this));
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    public final void restoreRefreshMode(Bundle savedInstanceState, Uri intentUri) {
        // Saved state takes priority over the intent. A missing key or query parameter yields
        // null, which the following check turns into "none".
        this.refreshMode = savedInstanceState != null ? savedInstanceState.getString("current_refresh_mode") :
                intentUri != null ? intentUri.getQueryParameter("refresh_mode") : "none";
        if (this.refreshMode == null) {
            this.refreshMode = "none";
        }
    }
}
