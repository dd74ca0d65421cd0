/*
 * Handles the page's "native_clear_search_view" action, which closes the native search box. When
 * enabled, it hides the toolbar's AndesSearchbox, clears its text and resets the toolbar
 * background to the app theme color. When the flag given at construction is false, nothing is
 * touched and the page gets an error.
 */
package com.quanerex.android.cx.support.yoshi.portal.nativeactions;

import android.view.View;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.searchbox.AndesSearchbox;
import com.quanerex.android.cx.support.yoshi.util.AppUtils;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolBarApi;

public final class ClearSearchViewAction implements PageNativeAction {
    public final boolean enabled;
    /**
     * Reassigned on every enabled execute from the current toolbar; null when there is no toolbar
     * or no box with id andes_search_box.
     */
    public AndesSearchbox searchbox;

    public ClearSearchViewAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, kotlin.coroutines.Continuation continuation) {
        PageNativeActionContext pageNativeActionContext = (PageNativeActionContext) webViewApi;
        JsResult jsResult;
        if (this.enabled) {
            ToolBarApi toolbarApi = pageNativeActionContext.toolbar;
            AndesSearchbox andesSearchbox = null;
            View toolbar = toolbarApi != null ? toolbarApi.getToolbar() : null;
            // findViewById searches only the toolbar's own view tree, so the box must sit inside
            // it to be found.
            if (toolbar != null) {
                andesSearchbox = (AndesSearchbox) toolbar.findViewById(R.id.andes_search_box);
            }
            this.searchbox = andesSearchbox;
            if (andesSearchbox != null) {
                // The hidden box takes no layout space.
                andesSearchbox.setVisibility(View.GONE);
            }
            AndesSearchbox currentSearchbox = this.searchbox;
            if (currentSearchbox != null) {
                currentSearchbox.clear();
            }
            if (toolbar != null) {
                toolbar.setBackgroundColor(AppUtils.instance.getThemeColor());
            }
            // Success is returned even when the toolbar or box is missing; each step above just
            // skips what it cannot find.
            jsResult = JsResult.Companion.success();
        } else {
            jsResult = JsResult.Companion.error("andesSearchFlagIsDisabled");
        }
        return jsResult;
    }

    @Override
    public final ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override
    public final String getAction() {
        return "native_clear_search_view";
    }
}
