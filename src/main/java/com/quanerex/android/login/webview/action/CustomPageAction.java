/*
 * Page native action registered under an action name supplied by the caller, in category FLAG_TWO.
 * On each execution it captures the page's call API from the context into the public callApi field
 * for other code to use, and always reports success to the page.
 */
package com.quanerex.android.login.webview.action;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.action.api.WebViewCallApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;

import kotlin.coroutines.Continuation;

public final class CustomPageAction implements PageNativeAction {

    public final String actionType;
    public final ActionFlags category;
    /**
     * Null until the first execute; each later execute overwrites it with the current page's call
     * API.
     */
    public WebViewCallApi callApi;

    public CustomPageAction(String actionType) {
        LandingUtils.checkParameterNotNull(actionType, "actionType");
        this.actionType = actionType;
        this.category = ActionFlags.FLAG_TWO;
    }

    @Override
    public final ActionFlags getCategory() {
        return this.category;
    }

    @Override
    public final String getAction() {
        return this.actionType;
    }

    @Override
    public final Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        // The cast assumes the web view API is a PageNativeActionContext; any other implementation
        // throws ClassCastException here.
        this.callApi = ((PageNativeActionContext) webViewApi).callApi;
        return JsResult.Companion.success();
    }
}
