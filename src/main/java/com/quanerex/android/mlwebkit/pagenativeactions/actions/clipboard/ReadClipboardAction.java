/*
 * Handles the "wk_read_clipboard" system action: it reads the clipboard text through a
 * ClipboardProvider and returns it to the page wrapped in a JsResult. Empty and failed reads both
 * become JS errors carrying the exception message.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.exceptions.ClipboardReadException;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.providers.ClipboardProvider;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.providers.ClipboardProviderImpl;

import kotlin.coroutines.Continuation;

public final class ReadClipboardAction implements PageNativeAction {
    /** The clipboard provider used in execute. */
    public final ClipboardProvider clipboardProvider = new ClipboardProviderImpl();
    public final String action;
    public final ActionFlags category;

    /**
     * Name and category are fixed here and returned unchanged by getAction and getCategory.
     */
    public ReadClipboardAction() {
        action = "wk_read_clipboard";
        category = ActionFlags.SYSTEM;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public final Object execute(NativeActionRequest args, WebViewApi context, Continuation continuation) {
        // The caller must pass a PageNativeActionContext, otherwise this cast throws.
        PageNativeActionContext jsApiBridge = (PageNativeActionContext) context;
        try {
            String clipboardText = clipboardProvider.getClipboardText(jsApiBridge.context);
            // Null or empty text is thrown as ClipboardReadException so that it reaches the same
            // catch and returns "The clipboard is empty." as the error.
            if (clipboardText == null || clipboardText.length() == 0) {
                throw new ClipboardReadException("The clipboard is empty.");
            }
            // Non-empty text goes back to the page as the payload of a successful JsResult, inside
            // ReadClipboardActionExecute2.
            return new JsResult(new ReadClipboardActionExecute2(clipboardText));
        } catch (ClipboardReadException param) {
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
