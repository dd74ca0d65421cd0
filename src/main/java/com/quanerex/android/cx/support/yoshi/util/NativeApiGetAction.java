/*
 * Exposes a page action named native_api_get and forwards each invocation to a host supplied at
 * construction. The webview layer reads the name and category, then calls execute, which hands the
 * page context to the host and reports success.
 */
package com.quanerex.android.cx.support.yoshi.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;

import kotlin.coroutines.Continuation;

public final class NativeApiGetAction implements PageNativeAction {

    public final NativeActionHost activity;
    public final ActionFlags type = ActionFlags.FLAG_ONE;
    public final String action = "native_api_get";

    public NativeApiGetAction(final NativeActionHost activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public Object execute(@NonNull final NativeActionRequest nativeActionRequest,
        @NonNull final WebViewApi webViewApi, @NonNull final Continuation continuation) {

        // The cast requires the webview layer to pass a PageNativeActionContext; any other
        // WebViewApi throws ClassCastException here.
        activity.onNativeApiCall((PageNativeActionContext) webViewApi);
        // Success is returned as soon as the host call returns; the continuation is never used, so
        // execution does not suspend.
        return JsResult.Companion.success();
    }

    @NonNull
    @Override
    public ActionFlags getCategory() {
        return type;
    }

    /**
     * @return name of the action to be called.
     */
    @NonNull
    @Override
    public String getAction() {
        return action;
    }
}
