/*
 * Records an error reported by the page through AppUtils.trackError, with the page url, the
 * current context id from AppUtils and a description. A "description" or "url" argument that is
 * missing or not a String is replaced by "empty". When the action is enabled it always returns
 * success, whatever happens to the tracked error.
 */
package com.quanerex.android.cx.support.yoshi.meliphone;

import com.quanerex.android.cx.support.yoshi.util.AppUtils;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;

import kotlin.coroutines.Continuation;

public final class ShowErrorAction implements PageNativeAction {

    public final boolean enabled;

    public ShowErrorAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        String url;
        if (!this.enabled) {
            JsResult.Companion companion = JsResult.Companion;
            return companion.error("Meliphone is disabled");
        }
        Object obj = nativeActionRequest.args.get("description");
        // A description given as a non-String value, such as a number, is treated as missing and
        // becomes "empty".
        String description = obj instanceof String ? (String) obj : null;
        String fallback = "empty";
        if (description == null) {
            description = fallback;
        }
        Object obj2 = nativeActionRequest.args.get("url");
        if (obj2 instanceof String) {
            url = (String) obj2;
        } else {
            url = null;
        }
        if (url == null) {
            url = fallback;
        }
        AppUtils appUtils = AppUtils.INSTANCE;
        // The arguments go in the order url, context id, description, and the context id comes
        // from AppUtils, not from the request.
        appUtils.trackError(url, appUtils.getContextId(), description);
        // Success only means the error was passed on for tracking, not that the page's problem was
        // handled.
        return JsResult.Companion.success();
    }

    @Override
    public final ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override
    public final String getAction() {
        return "meliphone_show_error";
    }
}
