/*
 * Turns pull-to-refresh on a SwipeRefreshLayout on or off from a mode string that is either "pull"
 * or "none". The layout starts disabled with mode "none". setUpRefreshMode reads refreshMode. In
 * "pull" mode it sets the refresh listener and enables the layout unless refreshLock is nonzero.
 * It also adds a PullRefreshModeFunction to the WebKitView's listeners, and attaches a scroll
 * observer to the view's web view when that listener collection is still empty.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.config;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerex.android.mlwebkit.core.WebKitScrollListener;
import com.quanerex.android.mlwebkit.core.WebKitView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PullRefreshConfigurator {
    /**
     * A nonzero value keeps the layout disabled even in "pull" mode.
     */
    public int refreshLock;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public String refreshMode;

    public PullRefreshConfigurator(SwipeRefreshLayout swipeRefreshLayout) {
        super();

        this.swipeRefreshLayout = swipeRefreshLayout;
        this.refreshMode = "none";
        // Starts disabled so no pull gesture can refresh before setUpRefreshMode runs in "pull"
        // mode.
        this.swipeRefreshLayout.setEnabled(false);
    }

    public final void setUpRefreshMode(SwipeRefreshLayout.OnRefreshListener onRefreshListener, WebKitView webkitView) {
        LandingUtils.checkParameterNotNull(onRefreshListener, "onRefreshListener");
        if (LandingUtils.equalsNullSafe(this.refreshMode, "pull")) {
            this.swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
            // Enabled only when refreshLock is 0, so a lock set before this call wins over the
            // mode.
            this.swipeRefreshLayout.setEnabled(this.refreshLock == 0);
            if (webkitView != null) {
                PullRefreshModeFunction pullListener = new PullRefreshModeFunction(this);
                // The scroll observer is registered only once, when the first listener is added
                if (webkitView.listeners.isEmpty()) {
                    View webView = webkitView.webView;
                    // With no web view there is no observer, so no scroll listener is attached,
                    // but the pull listener below is still added.
                    ViewTreeObserver viewTreeObserver = webView != null ? webView.getViewTreeObserver() : null;
                    // addOnScrollChangedListener throws on an observer that is no longer alive, so
                    // that case is skipped.
                    if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                        viewTreeObserver.addOnScrollChangedListener(new WebKitScrollListener(webkitView));
                    }
                }

                webkitView.listeners.add(pullListener);
            }
        } else {
            // Any mode other than "pull" leaves the layout disabled and registers nothing.
            this.swipeRefreshLayout.setEnabled(false);
        }

    }

    /**
     * Only input matching "pull" stays "pull"; anything else, null included, becomes "none".
     */
    public final String normalizeMode(String refreshModeInput) {
        return !LandingUtils.equalsNullSafe(refreshModeInput, "pull") ? "none" : "pull";
    }
}
