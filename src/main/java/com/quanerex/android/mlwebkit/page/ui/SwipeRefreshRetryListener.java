/*
 * Turns a pull-to-refresh gesture into a call to the given InterceptorCallback.
 */
package com.quanerex.android.mlwebkit.page.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.pageinterceptors.InterceptorCallback;

public final class SwipeRefreshRetryListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InterceptorCallback interceptor;

    public SwipeRefreshRetryListener(InterceptorCallback interceptorCallback) {
        this.interceptor = interceptorCallback;
    }

    @Override
    public final void onRefresh() {
        InterceptorCallback interceptor = this.interceptor;
        // The constructor stores the callback unchecked; the null check happens on each refresh,
        // so a null callback fails at the first refresh, not at construction.
        LandingUtils.checkNotNullParameter(interceptor, "$it");
        interceptor.onIntercept();
    }
}
