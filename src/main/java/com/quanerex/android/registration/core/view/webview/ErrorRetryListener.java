/*
 * Keeps the activity and the url that failed, and on retry shows that activity's spinner again and
 * reloads the same url through its web view component; WebViewBaseActivity.showError creates one
 * for each error.
 */
package com.quanerex.android.registration.core.view.webview;

import com.quanerex.android.errorhandler.RetryListener;

/**
 * Listener that retries loading the url, showing the spinner again
 */
public final class ErrorRetryListener implements RetryListener {

    public final WebViewBaseActivity activity;
    public final String url;

    public ErrorRetryListener(final WebViewBaseActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onRetry() {
        activity.showSpinner();
        activity.loadUrl(url);
    }

}
