/*
 * Watches the navigation of a WebViewBaseActivity's web view component and hands a url that starts
 * with the callback url to that activity's onCallbackUrl. The listener is cast to
 * WebViewBaseActivity in most hooks, so it must be one. HTTP and page errors go to its showError
 * with the url to retry, and closing the page hides its spinner. Tracking messages are passed to a
 * command strategy, as in the fragment delegate.
 */
package com.quanerex.android.registration.core.view.webview;

import android.view.View;


import com.quanerex.android.mlwebkit.landing.injectors.commands.CommandRegistry;
import com.quanerex.android.mlwebkit.webkitcomponent.NavigationRequest;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.events.HttpErrorData;
import com.quanerex.android.mlwebkit.webkitcomponent.events.WebErrorData;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.MethodNotFoundStrategy;

import java.util.Arrays;
import java.util.List;

/**
 * The delegate in charge to check for the callback uri in the webview navigation
 */
public final class WebViewComponentDelegate implements WebViewListener {

    /**
     * Actions outside this list are ignored by onMessage and their callback is left unanswered.
     */
    public static final List<String> TRACK_EVENTS = Arrays.asList("track_melidata", "track_analytics");

    public final String callbackUrl;
    public final WebViewCallback listener;
    public final WebViewHost webViewListener;

    public WebViewComponentDelegate(final String callbackUrl, final WebViewCallback listener, final WebViewHost webViewListener) {
        this.callbackUrl = callbackUrl;
        this.listener = listener;
        this.webViewListener = webViewListener;
    }

    @Override
    public void onMessage(final WebViewComponent webView, final String action, final Object data, final ResultCallback callback) {
        if (TRACK_EVENTS.contains(action)) {
            com.quanerex.android.mlwebkit.webkitcomponent.strategy.Strategy trackingAction = CommandRegistry.createStrategy(action);
            new MethodNotFoundStrategy(trackingAction, 1).handle(webViewListener, data, callback);
        }
    }

    @Override
    public void onPageEvent(final WebViewComponent webView, final NavigationRequest request, final HttpErrorData tagged) {
        // Only flagged requests show an error; the request uri becomes the url a retry loads
        // again.
        if (request.flag) {
            final WebViewBaseActivity activity = (WebViewBaseActivity) listener;
            activity.showError(tagged.getResponseStatus(), request.uri.toString());
        }
    }

    @Override
    public boolean shouldOverrideLoad(final WebViewComponent webView, final NavigationRequest request) {
        return shouldInterceptUrl(webView, request.uri.toString());
    }

    @Override
    public void onViewEvent(final WebViewComponent webView, final NavigationRequest request, final WebErrorData state) {
        if (request.flag) {
            final WebViewBaseActivity activity = (WebViewBaseActivity) listener;
            activity.showError(state.errorCode, request.uri.toString());
        }
    }

    @Override
    public boolean shouldInterceptUrl(final WebViewComponent webView, final String url) {

        final WebViewBaseActivity activity = (WebViewBaseActivity) listener;
        // The spinner appears on every check, including the false return when no callback url is
        // set.
        activity.showSpinner();
        if (callbackUrl != null) {
            if (url.startsWith(callbackUrl)) {
                listener.onCallbackUrl(url);
            } else {
                // Other urls are loaded through the component and reported as handled.
                webView.dispatchScript(url, null);
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onClose() {
        final WebViewBaseActivity activity = (WebViewBaseActivity) listener;
        // The spinner may be missing from the layout, hence the null check.
        if (activity.spinner != null) {
            activity.spinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(final WebViewComponent webView, final int errorCode, final String description, final String failingUrl) {
        final WebViewBaseActivity activity = (WebViewBaseActivity) listener;
        // Unlike the two event hooks, every error here reaches showError, with the failing url
        // kept for retry.
        activity.showError(errorCode, failingUrl);
    }
}
