/*
 * Handles the "header_text_color" page action by setting the text colors of the toolbar's title
 * and subtitle views from two optional color arguments. The enabled flag given at construction
 * picks the path. When it is true, execute replies success at once and changes nothing. When it is
 * false, execute finds the toolbar, looks up both text views by resource id, and applies each
 * color that is present. The reply is success when a toolbar view was found and an error
 * otherwise.
 */
package com.quanerex.android.cx.support.yoshi.melichat.nativeactions;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.tortadex.driver.R;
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

public final class HeaderTextColorAction implements PageNativeAction {
    /**
     * Fixed for the action's lifetime. When it is true, execute skips all toolbar work.
     */
    public final boolean enabled;

    public HeaderTextColorAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public String getAction() {
        return "header_text_color";
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public Object execute(NativeActionRequest request, WebViewApi webViewApi, Continuation continuation) {
        View view;
        TextView titleView;
        TextView subtitleView;
        JsResult jsResult;
        // With enabled true, neither the request nor the toolbar is read.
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
            // Both text views are looked up only inside the toolbar. Without a toolbar both stay
            // null, and no color is applied.
            if (view != null) {
                titleView = (TextView) view.findViewById(R.id.cx_action_bar_title);
            } else {
                titleView = null;
            }
            if (view != null) {
                subtitleView = (TextView) view.findViewById(R.id.cx_action_bar_subtitle);
            } else {
                subtitleView = null;
            }
            ReadOnlyMap args = request.args;
            LandingUtils.checkParameterNotNull(args, "args");
            // Both keys are copied into a fresh map and read back, so only "title_color" and
            // "subtitle_color" are ever read.
            LinkedTreeMap linkedTreeMap = new LinkedTreeMap();
            linkedTreeMap.put("title_color", args.get("title_color"));
            linkedTreeMap.put("subtitle_color", args.get("subtitle_color"));
            Object titleColorValue = linkedTreeMap.get("title_color");
            String subtitleColor = null;
            // A value that is not a string counts as missing, the same as an absent key.
            if (!(titleColorValue instanceof String)) {
                titleColorValue = null;
            }
            String titleColor = (String) titleColorValue;
            Object subtitleColorValue = linkedTreeMap.get("subtitle_color");
            if (subtitleColorValue instanceof String) {
                subtitleColor = (String) subtitleColorValue;
            }
            // Title and subtitle are handled independently. For example, {"title_color":
            // "#000000"} alone changes only the title. The string goes to Color.parseColor as is,
            // so it must be in a form that method accepts, such as one with a leading "#".
            if (!TextUtils.isEmpty(titleColor) && titleView != null) {
                titleView.setTextColor(Color.parseColor(titleColor));
            }
            if (!TextUtils.isEmpty(subtitleColor) && subtitleView != null) {
                subtitleView.setTextColor(Color.parseColor(subtitleColor));
            }
            JsResult.Companion companion = JsResult.Companion;
            // The reply depends only on whether the toolbar view was found, not on whether any
            // color was set.
            if (view != null) {
                return companion.success();
            }
            return companion.error("Error getting toolbar");
        }
        return jsResult;
    }
}
