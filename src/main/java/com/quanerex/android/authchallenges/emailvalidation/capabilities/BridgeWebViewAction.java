/*
 * Lets a web page hand over its call API through a bridge_webview native action, so that native
 * code can later run JavaScript methods on that page. execute stores the page's call API in
 * bridgeApi only when the request carries a Boolean true bridge_webview argument, and executeJs
 * forwards each call through that stored API. execute must succeed this way before executeJs is
 * called, or executeJs throws a TrackableException. bridgeApi is shared mutable state, and each
 * later qualifying request overwrites it.
 */
package com.quanerex.android.authchallenges.emailvalidation.capabilities;

import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.action.api.WebViewCallApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;

import kotlin.coroutines.Continuation;

public final class BridgeWebViewAction implements PageNativeAction {

    /**
     * Stays null until execute sees a true bridge_webview argument; executeJs reads it on every
     * call.
     */
    public WebViewCallApi bridgeApi;

    public final void executeJs(String method, Object data) {
        LandingUtils.checkParameterNotNull(method, "method");
        WebViewCallApi wvApi = bridgeApi;

        if (wvApi != null) {
            wvApi.callMethod(method, data);
        } else {
            // sneakyThrow raises the exception itself and never returns, so the outer throw never
            // runs and only ends the branch.
            throw sneakyThrow(new TrackableException("Auth challenges: execute JS method called without initialize bridge native action"));
        }
    }

    @Override
    public final Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        // The cast requires the passed API to be a PageNativeActionContext; any other WebViewApi
        // fails here with ClassCastException.
        PageNativeActionContext context = (PageNativeActionContext) webViewApi;

        // A missing argument defaults to FALSE. A non-Boolean value, such as the string "true",
        // becomes null and counts as false.
        Object value = nativeActionRequest.args.getOrDefault("bridge_webview", Boolean.FALSE);
        Boolean arg = value instanceof Boolean ? (Boolean) value : null;

        if (arg != null ? arg : false) {
            this.bridgeApi = context.callApi;
        }
        // Success is returned whether or not the call API was captured.
        return JsResult.Companion.success();
    }

    @Override
    public final ActionFlags getCategory() {
        return ActionFlags.FLAG_ONE;
    }

    @Override
    public final String getAction() {
        return "bridge_webview";
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without a throws clause, so the
        // method never completes normally.
        throw (T) thrown;
    }
}
