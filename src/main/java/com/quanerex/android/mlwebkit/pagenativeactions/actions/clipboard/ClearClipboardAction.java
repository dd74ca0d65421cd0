/*
 * Handles the "wk_clean_clipboard" system action: it clears the clipboard through a
 * ClipboardProvider and reports the outcome to the page as a JsResult. It reads no request
 * arguments and needs only the Android Context from the PageNativeActionContext.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.exceptions.ClipboardWriteException;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.providers.ClipboardProvider;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.providers.ClipboardProviderImpl;

import kotlin.coroutines.Continuation;

public final class ClearClipboardAction implements PageNativeAction {
    /** The clipboard provider used in execute. */
    public final ClipboardProvider clipboardProvider = new ClipboardProviderImpl();
    public final String action;
    public final ActionFlags category;

    /**
     * Name and category are fixed here and returned unchanged by getAction and getCategory.
     */
    public ClearClipboardAction() {
        action = "wk_clean_clipboard";
        category = ActionFlags.SYSTEM;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public final Object execute(NativeActionRequest args, WebViewApi context, Continuation continuation) {
        // The caller must pass a PageNativeActionContext, otherwise this cast throws.
        PageNativeActionContext jsApiBridge = (PageNativeActionContext) context;
        try {
            clipboardProvider.cleanClipboard(jsApiBridge.context);
            return JsResult.Companion.success();
        } catch (ClipboardWriteException param) {
            return JsResult.Companion.error(param.getMessage());
        }
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public final ActionFlags getCategory() {
        return this.category;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public final String getAction() {
        return this.action;
    }
}
