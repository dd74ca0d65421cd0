/*
 * Extends BaseWebClient with load-error reporting and URL-load interception, both routed to the
 * component's listener. Each callback copies the request URL and the main-frame and redirect flags
 * into a NavigationRequest before calling the listener.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.webclients;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.quanerex.android.mlwebkit.webkitcomponent.events.WebErrorData;

import com.quanerex.android.mlwebkit.webkitcomponent.NavigationRequest;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener;

public final class NavigationWebClient extends BaseWebClient {

    public NavigationWebClient(WebViewComponent webViewComponent) {
        super(webViewComponent);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        Uri requestUrl = request.getUrl();
        boolean isForMainFrame = request.isForMainFrame();
        boolean isRedirect = request.isRedirect();

        NavigationRequest navigationRequest = new NavigationRequest(requestUrl, isForMainFrame, isRedirect);
        // getDescription returns a CharSequence, and String.valueOf turns a null description into
        // the text null.
        WebErrorData errorInfo = new WebErrorData(error.getErrorCode(), String.valueOf(error.getDescription()));

        WebViewListener listener = getListener();
        if (listener != null) {
            listener.onViewEvent(component, navigationRequest, errorInfo);
        }
    }

    /**
     * The listener's answer decides whether the WebView loads the URL. Without a listener this
     * returns true, which by WebViewClient rules stops the WebView from loading it, so every
     * navigation is blocked until a listener is set.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        WebViewListener listener = getListener();
        if (listener != null) {
            Uri requestUrl = request.getUrl();
            boolean isForMainFrame = request.isForMainFrame();
            boolean isRedirect = request.isRedirect();
            NavigationRequest navigationRequest = new NavigationRequest(requestUrl, isForMainFrame, isRedirect);
            return listener.shouldOverrideLoad(component, navigationRequest);
        }
        return true;
    }
}
