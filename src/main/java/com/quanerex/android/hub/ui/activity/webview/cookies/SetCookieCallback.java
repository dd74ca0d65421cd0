/*
 * Drives the one-cookie-at-a-time chain. Each time the WebView finishes setting a cookie, this
 * callback either runs the completion, if the iterator is exhausted, or asks the owning manager to
 * set the next cookie. The manager then builds a fresh callback around the same iterator.
 */
package com.quanerex.android.hub.ui.activity.webview.cookies;

import android.webkit.ValueCallback;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class SetCookieCallback implements ValueCallback {
    /**
     * Shared by every callback in the chain; advancing it is what moves the sequence forward.
     */
    public final Iterator iterator;
    public final Function0 completion;
    public final HubCookieManager owner;

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        Iterator it = this.iterator;
        Function0 function0 = this.completion;
        HubCookieManager hubCookieManager = this.owner;
        // The set result is ignored, so the chain continues whatever value the WebView reports.
        Boolean bool = (Boolean) obj;
        LandingUtils.checkParameterNotNull(it, "$iterator");
        LandingUtils.checkParameterNotNull(function0, "$completion");
        LandingUtils.checkParameterNotNull(hubCookieManager, "this$0");
        if (!it.hasNext()) {
            function0.invoke();
        } else {
            hubCookieManager.setNextCookie(it, function0);
        }
    }

    public SetCookieCallback(Iterator iterator, Function0 completion, HubCookieManager owner) {
        this.iterator = iterator;
        this.completion = completion;
        this.owner = owner;
    }
}
