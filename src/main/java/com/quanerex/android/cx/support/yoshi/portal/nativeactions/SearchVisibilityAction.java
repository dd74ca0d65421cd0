/*
 * Shows or hides the toolbar's action_search_v2 item when the page sends "cx_search_visibility".
 * The flag given at construction gates everything: when it is false, the menu is left alone and an
 * error is returned.
 */
package com.quanerex.android.cx.support.yoshi.portal.nativeactions;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolBarApi;

public final class SearchVisibilityAction implements PageNativeAction {
    public final boolean enabled;

    public SearchVisibilityAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, kotlin.coroutines.Continuation continuation) {
        Menu menu;
        JsResult jsResult;
        PageNativeActionContext pageNativeActionContext = (PageNativeActionContext) webViewApi;
        if (this.enabled) {
            ToolBarApi toolbarApi = pageNativeActionContext.toolbar;
            Toolbar toolbar = toolbarApi != null ? toolbarApi.getToolbar() : null;
            // Null when the toolbar, its menu or the item is missing; the item is then simply not
            // updated.
            MenuItem menuItem = (toolbar == null || (menu = toolbar.getMenu()) == null) ? null : menu.findItem(R.id.action_search_v2);
            Object obj = nativeActionRequest.args.get("visible");
            if (!(obj instanceof Boolean)) {
                obj = null;
            }
            Boolean visible = (Boolean) obj;
            if (menuItem != null) {
                // Only a Boolean true shows the item; false, a missing "visible" key or a
                // non-Boolean value such as the string "true" hides it.
                menuItem.setVisible(LandingUtils.equalsNullSafe(visible, Boolean.TRUE));
            }
            JsResult.Companion companion = JsResult.Companion;
            // A toolbar without the search item still yields success, since only the toolbar is
            // checked.
            jsResult = toolbar != null ? companion.success() : companion.error("Error getting toolbar");
        } else {
            jsResult = JsResult.Companion.error("Search V2 flag disabled");
        }
        return jsResult;
    }

    @Override
    public final ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override
    public final String getAction() {
        return "cx_search_visibility";
    }
}
