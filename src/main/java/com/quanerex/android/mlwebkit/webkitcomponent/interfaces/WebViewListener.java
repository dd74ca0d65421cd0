/*
 * Receives a web view's errors, lifecycle signals and messages. Its two boolean methods let the
 * listener decide whether a navigation or URL is taken over.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.interfaces;

import com.quanerex.android.mlwebkit.webkitcomponent.events.HttpErrorData;
import com.quanerex.android.mlwebkit.webkitcomponent.events.WebErrorData;
import com.quanerex.android.mlwebkit.webkitcomponent.NavigationRequest;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;

public interface WebViewListener {

    void onViewEvent(final WebViewComponent webView, final NavigationRequest request, final WebErrorData data);

    void onPageEvent(final WebViewComponent webView, final NavigationRequest request, final HttpErrorData data);

    boolean shouldOverrideLoad(final WebViewComponent webView, final NavigationRequest request);

    boolean shouldInterceptUrl(final WebViewComponent webView, final String url);

    void onError(final WebViewComponent webView, final int errorCode, final String message, final String failingUrl);

    void onReady();

    void onClose();

    /**
     * The ResultCallback lets the listener answer the message for the given method.
     */
    void onMessage(final WebViewComponent webView, final String method, final Object data, final ResultCallback handlerFunction);


}
