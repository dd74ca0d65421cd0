/*
 * Handles the "bar_color" page action by reading a color string from the request arguments and
 * painting it as the background of the toolbar view that the page's toolbar API holds. The color
 * is accepted with or without a "#", and a value that cannot be parsed is ignored. The page gets
 * success whenever a toolbar view exists, even if no color was applied, and an error otherwise.
 */
package com.quanerex.android.cx.support.yoshi.melichat.nativeactions;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolBarApi;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class BarColorAction implements PageNativeAction {
    @Override /* com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction */
    public String getAction() {
        return "bar_color";
    }

    @Override /* com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction */
    public ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override /* com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction */
    public Object execute(NativeActionRequest request, WebViewApi webViewApi, Continuation continuation) {
        Integer num = null;
        View view;
        // The cast requires the caller to pass a PageNativeActionContext. Its toolbar API may be
        // null, and then no view is found.
        ToolBarApi toolbarApi = ((PageNativeActionContext) webViewApi).toolbar;
        if (toolbarApi != null) {
            view = toolbarApi.getToolbar();
        } else {
            view = null;
        }
        ReadOnlyMap args = request.args;
        LandingUtils.checkParameterNotNull(args, "eventArgsList");
        Object colorValue = args.get("color");
        // Any value that is not a string, such as a number, counts as missing.
        if (!(colorValue instanceof String)) {
            colorValue = null;
        }
        String color = (String) colorValue;
        if (!TextUtils.isEmpty(color)) {
            try {
                boolean hasHash;
                if (color != null) {
                    // For example, "FF0000" has no "#", so "#FF0000" is parsed, while "#FF0000" is
                    // parsed as given. A "#" anywhere in the string counts, not only a leading
                    // one.
                    hasHash = StringsKt.contains(color, "#", false);
                } else {
                    hasHash = false;
                }
                if (hasHash) {
                    num = Integer.valueOf(Color.parseColor(color));
                } else {
                    num = Integer.valueOf(Color.parseColor("#" + color));
                }
            } catch (IllegalArgumentException e) {
                // A malformed color leaves num null, so the background is left as it was.
                e.getMessage();
            }
            if (num != null) {
                num.intValue();
                if (view != null) {
                    view.setBackgroundColor(num.intValue());
                }
            }
        }
        // The reply depends only on whether a toolbar view was found, not on whether the color was
        // set.
        if (view != null) {
            return JsResult.Companion.success();
        }
        return JsResult.Companion.error("Error getting toolbar");
    }
}
