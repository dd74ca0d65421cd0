package com.quanerex.android.mlwebkit.core.action.api;

import com.quanerex.android.mlwebkit.core.WebKitView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Forwards method calls to a {@link WebKitView}.
 */
public final class WebViewCallApi {

    /**
     * May be null. Calls made while it is null are dropped without error.
     */
    public WebKitView webView;

    public WebViewCallApi(WebKitView webView) {
        this.webView = webView;
    }

    /**
     * Sends a method call to the web view, if there is one.
     * @param callback the method to call.
     * @param extra the arguments.
     */
    public final void callMethod(final String callback, final Object extra) {
        // The method name must not be null, even when there is no web view to receive it.
        LandingUtils.checkParameterNotNull(callback, "method");

        WebKitView webView = this.webView;
        if (webView != null) {
            webView.sendNativeRequest(callback, extra);
        }
    }
}
