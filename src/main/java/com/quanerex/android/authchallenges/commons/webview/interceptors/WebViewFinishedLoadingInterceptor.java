/*
 * Sends the evWebViewFinishedLoading event through the bridge capability, with null as the event
 * data, each time the webkit calls beforeLoadUrl.
 */
package com.quanerex.android.authchallenges.commons.webview.interceptors;

import com.quanerex.android.authchallenges.emailvalidation.capabilities.BridgeWebViewAction;
import com.quanerex.android.mlwebkit.core.error.WebErrorWithData;
import com.quanerex.android.mlwebkit.core.interceptors.BeforeLoadUrlInterceptor;

import kotlin.Unit;

public final class WebViewFinishedLoadingInterceptor implements BeforeLoadUrlInterceptor {
    public final String eventName;
    public final BridgeWebViewAction capability;

    public WebViewFinishedLoadingInterceptor(BridgeWebViewAction capability) {
        this.capability = capability;
        this.eventName = "evWebViewFinishedLoading";
    }

    @Override
    public final Object beforeLoadUrl(String url, WebErrorWithData error) {
        // The url and error arguments are not consulted, so the event is sent on every call
        // whether or not an error is attached.
        capability.executeJs(eventName, null);
        return Unit.INSTANCE;
    }
}
