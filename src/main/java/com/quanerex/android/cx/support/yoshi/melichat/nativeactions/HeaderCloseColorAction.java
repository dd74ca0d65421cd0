/*
 * Handles the "header_close_color" page action by tinting the icon of the close item in the
 * toolbar menu with a color from the request arguments. It reaches the toolbar through the page's
 * toolbar API, finds the menu item by its resource id, and applies the parsed color to that item's
 * icon drawable. The page gets success whenever a toolbar exists, even when the item, its icon or
 * the color is missing, and an error otherwise.
 */
package com.quanerex.android.cx.support.yoshi.melichat.nativeactions;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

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

public final class HeaderCloseColorAction implements PageNativeAction {
    @Override /* com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction */
    public String getAction() {
        return "header_close_color";
    }

    @Override /* com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction */
    public ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override /* com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction */
    public Object execute(NativeActionRequest request, WebViewApi webViewApi, Continuation continuation) {
        Toolbar toolbar;
        Menu menu;
        // The toolbar API, the toolbar or its menu may each be null. Any missing step leaves
        // menuItem null, and then no tint is applied.
        ToolBarApi toolbarApi = ((PageNativeActionContext) webViewApi).toolbar;
        MenuItem menuItem = null;
        if (toolbarApi != null) {
            toolbar = toolbarApi.getToolbar();
        } else {
            toolbar = null;
        }
        if (toolbar != null && (menu = toolbar.getMenu()) != null) {
            menuItem = menu.findItem(R.id.ic_chat_close);
        }
        ReadOnlyMap args = request.args;
        LandingUtils.checkParameterNotNull(args, "args");
        // The color argument is copied into a fresh map and read back from it, so only the "color"
        // key is ever read.
        LinkedTreeMap linkedTreeMap = new LinkedTreeMap();
        linkedTreeMap.put("color", args.get("color"));
        Object colorValue = linkedTreeMap.get("color");
        // A color that is not a string, such as a number, counts as missing.
        if (!(colorValue instanceof String)) {
            colorValue = null;
        }
        String color = (String) colorValue;
        // A null, empty or malformed color leaves the icon untouched. The value goes to
        // Color.parseColor as is, so only a form that method accepts, e.g. "#FF0000", is applied.
        if (!TextUtils.isEmpty(color)) {
            try {
                // Parsing happens before the menu item check, so a malformed color is caught even
                // when there is no item to tint.
                int parseColor = Color.parseColor(color);
                if (menuItem != null) {
                    Drawable icon = menuItem.getIcon();
                    if (icon != null) {
                        icon.setTint(parseColor);
                    }
                }
            } catch (IllegalArgumentException e) {
                // The color is not in a form Color.parseColor accepts; the icon keeps its tint.
            }
        }
        // The reply depends only on whether the toolbar was found, not on whether the icon was
        // tinted.
        if (toolbar != null) {
            return JsResult.Companion.success();
        }
        return JsResult.Companion.error("Error getting toolbar");
    }
}
