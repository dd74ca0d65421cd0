/*
 * Page action registered under the name "share_sheet" that hands each request to a new
 * ShareAction. It passes the same continuation along, so the Kotlin suspend call can suspend and
 * resume through it.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.legacy;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.ShareAction;

import kotlin.coroutines.Continuation;

public final class ShareSheetAction implements PageNativeAction {
    @Override
    public final Object execute(
        NativeActionRequest nativeActionRequest,
        WebViewApi webViewApi,
        Continuation continuation) {
        return new ShareAction().execute(
            nativeActionRequest,
            (PageNativeActionContext) webViewApi,
            continuation);
    }

    @Override
    public final ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override
    public final String getAction() {
        return "share_sheet";
    }
}
