/*
 * Handles reload by invoking the page reloader held by the context's actionInvoker, cast to
 * Navigator2. The action always reports success, including when there is no invoker and nothing is
 * reloaded.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.page.navigation.Navigator2;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeStateApi;

import kotlin.coroutines.Continuation;

public final class ReloadAction implements PageNativeAction {

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        NativeStateApi nativeStateApi = ((PageNativeActionContext) webViewApi).actionInvoker;
        // A null actionInvoker is skipped quietly rather than reported as an error; an invoker
        // that is not a Navigator2 throws ClassCastException at the cast.
        if (nativeStateApi != null) {
            ((Navigator2) nativeStateApi).pageReloader.invoke();
        }
        // The continuation is not used; success is returned synchronously once the reloader call
        // returns.
        return JsResult.Companion.success();
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public String getAction() {
        return "reload";
    }
}
