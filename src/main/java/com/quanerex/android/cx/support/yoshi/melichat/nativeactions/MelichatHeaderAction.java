/*
 * Handles the "mobile_melichat_header" page action by collecting optional title and subtitle
 * strings from the request. It passes them to h.d together with the page context and the toolbar's
 * title and subtitle views. A true enabled flag makes execute reply success without doing
 * anything, and a false flag runs the lookup and the call. The reply is success when a toolbar
 * view was found and an error otherwise.
 */
package com.quanerex.android.cx.support.yoshi.melichat.nativeactions;

import android.view.View;
import android.widget.TextView;

import com.facebook.appevents.h;
import com.google.gson.internal.LinkedTreeMap;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolBarApi;

import kotlin.coroutines.Continuation;

public final class MelichatHeaderAction implements PageNativeAction {
    /**
     * Fixed at construction. When it is true, execute returns success without reading the request
     * or the toolbar.
     */
    public final boolean enabled;

    public MelichatHeaderAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public String getAction() {
        return "mobile_melichat_header";
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public Object execute(NativeActionRequest request, WebViewApi webViewApi, Continuation continuation) {
        View view;
        JsResult jsResult;
        if (this.enabled) {
            jsResult = JsResult.Companion.success();
        } else {
            PageNativeActionContext pageNativeActionContext = (PageNativeActionContext) webViewApi;
            ToolBarApi toolbarApi = pageNativeActionContext.toolbar;
            if (toolbarApi != null) {
                view = toolbarApi.getToolbar();
            } else {
                view = null;
            }
            // Either view is null when there is no toolbar or when the id is not found in it. Both
            // views are passed on to h.d as they are.
            TextView titleView = view != null ? (TextView) view.findViewById(R.id.cx_action_bar_title) : null;
            TextView subtitleView = view != null ? (TextView) view.findViewById(R.id.cx_action_bar_subtitle) : null;
            // A title or subtitle that is not a string becomes null rather than being converted.
            Object titleValue = request.args.get("title");
            String title = titleValue instanceof String ? (String) titleValue : null;
            Object subtitleValue = request.args.get("subtitle");
            String subtitle = subtitleValue instanceof String ? (String) subtitleValue : null;
            // The map always holds both keys, with null standing for a missing value.
            LinkedTreeMap linkedTreeMap = new LinkedTreeMap();
            linkedTreeMap.put("title", title);
            linkedTreeMap.put("subtitle", subtitle);
            // h.d is called even when both views and both strings are null.
            h.d(linkedTreeMap, pageNativeActionContext.context, titleView, subtitleView);
            JsResult.Companion companion = JsResult.Companion;
            // The reply depends only on whether the toolbar view was found.
            if (view != null) {
                return companion.success();
            }
            return companion.error("Error getting toolbar");
        }
        return jsResult;
    }
}
