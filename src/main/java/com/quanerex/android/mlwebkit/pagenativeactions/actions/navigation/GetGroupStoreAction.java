/*
 * Handles get_group_store by returning the stored state string of the current page group to the
 * page. It reaches the state through the context's actionInvoker, cast to Navigator2, whose store
 * is cast to PageViewModel. When there is no invoker or the state is null, it answers with the
 * empty JSON object text "{}".
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.page.navigation.Navigator2;
import com.quanerex.android.mlwebkit.page.ui.PageViewModel;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeStateApi;

import kotlin.coroutines.Continuation;

public final class GetGroupStoreAction implements PageNativeAction {

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        String state;
        // As in the other actions, the WebViewApi must be a PageNativeActionContext for this cast
        // to succeed.
        NativeStateApi nativeStateApi = ((PageNativeActionContext) webViewApi).actionInvoker;
        // The casts assume actionInvoker is a Navigator2 and its store a PageViewModel; any other
        // type throws ClassCastException. The assignment sits inside the condition so that a
        // missing invoker and a null state share the same fallback.
        if (nativeStateApi == null || (state = ((PageViewModel) ((Navigator2) nativeStateApi).store).state) == null) {
            state = "{}";
        }
        // The result is built directly around the payload rather than through
        // JsResult.Companion.success.
        return new JsResult(new GetGroupStoreResult(state));
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public String getAction() {
        return "get_group_store";
    }
}
