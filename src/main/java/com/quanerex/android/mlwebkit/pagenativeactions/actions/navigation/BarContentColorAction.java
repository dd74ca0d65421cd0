/*
 * Handles the bar_content_color page action: it reads the requested color from the request
 * arguments, checks it and applies it as the toolbar tint, answering the page with a JsResult.
 * execute rejects a null or empty color and a missing toolbar, then hands off to applyColor.
 * applyColor either passes the string straight to the toolbar or looks it up as a color resource
 * and converts it to a hex string first. A Resources.NotFoundException raised along the way
 * becomes an error result instead of escaping.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import android.content.res.Resources;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.utils.ColorResources;
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolBarApi;
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames;

import kotlin.Pair;
import kotlin.Result;
import kotlin.coroutines.Continuation;

public final class BarContentColorAction implements PageNativeAction {

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        JsResult jsResult;
        // The WebViewApi is cast to PageNativeActionContext without a check, so any other
        // implementation throws ClassCastException here.
        PageNativeActionContext pageNativeActionContext = (PageNativeActionContext) webViewApi;
        BarColorArgs barColorArgs = new BarColorArgs(nativeActionRequest.args);
        try {
            String barContentColor = barColorArgs.getBarContentColor();
            // An empty string is treated like an absent argument and gets the same format error as
            // null.
            if (barContentColor == null || barContentColor.length() == 0) {
                jsResult = JsResult.Companion.error("The 'color' must be a string in hexadecimal format RRGGBB or a valid Andes UI Color.");
            } else {
                ToolBarApi toolBarApi = pageNativeActionContext.toolbar;
                // When the page has no toolbar, the error text is taken from
                // WebKitApiNames.toolbarApi rather than a literal.
                if (toolBarApi == null) {
                    JsResult.Companion companion = JsResult.Companion;
                    WebKitApiNames webKitApiNames = WebKitApiNames.INSTANCE;
                    jsResult = companion.error(WebKitApiNames.toolbarApi);
                } else {
                    // getBarContentColor is read again here rather than reusing barContentColor;
                    // both reads go to the same arguments.
                    jsResult = applyColor(toolBarApi, pageNativeActionContext, barColorArgs.getBarContentColor());
                }
            }
        } catch (Resources.NotFoundException e) {
            // Catches resource lookups that fail inside applyColor; the message repeats the raw
            // argument so the page sees what it sent.
            jsResult = JsResult.Companion.error("The provided Hexadecimal or Andes UI color is invalid: " + barColorArgs.getBarContentColor());
        }
        // The continuation is not used; the result is returned synchronously.
        return jsResult;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public ActionFlags getCategory() {
        return ActionFlags.FLAG_ONE;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public String getAction() {
        return "bar_content_color";
    }

    /**
     * When the check on str succeeds, the string goes to setTintColor as it is; otherwise it is
     * treated as a color resource name. colorResourceOf yields a pair of ints that isMissingColor
     * tests, and only a pair that passes is turned into a hex string by colorHexOf. Every failure
     * on the resource path returns the same format error that execute gives for an empty color.
     */
    public final JsResult applyColor(ToolBarApi toolBarApi, PageNativeActionContext pageNativeActionContext, String str) {
        JsResult jsResult;
        if (androidx.constraintlayout.widget.s.D(str)) {
            toolBarApi.setTintColor(str);
            jsResult = JsResult.Companion.success();
        } else {
            Pair<Integer, Integer> parseColorComponents = ColorResources.colorResourceOf(pageNativeActionContext.context, str);
            int intValue = parseColorComponents.component1().intValue();
            int intValue2 = parseColorComponents.component2().intValue();
            if (ColorResources.isMissingColor(intValue, intValue2)) {
                jsResult = JsResult.Companion.error("The 'color' must be a string in hexadecimal format RRGGBB or a valid Andes UI Color.");
            } else {
                Object resolved = ColorResources.colorHexOf(pageNativeActionContext.context, intValue, intValue2);
                // The value may be a Result.Failure; such a value becomes null here, so a failed
                // conversion falls into the error branch below instead of throwing.
                String str2 = (String) (resolved instanceof Result.Failure ? null : resolved);
                if (str2 == null) {
                    jsResult = JsResult.Companion.error("The 'color' must be a string in hexadecimal format RRGGBB or a valid Andes UI Color.");
                } else {
                    toolBarApi.setTintColor(str2);
                    jsResult = JsResult.Companion.success();
                }
            }
        }
        return jsResult;
    }
}
