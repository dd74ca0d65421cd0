/*
 * Handles the page's "native_chat" action by syncing the toolbar's chat and search items with
 * arguments sent from the page. execute looks up both items in the toolbar menu and installs a
 * click listener that reports chat taps back to the page. It then reads "data", "isOpeningChat"
 * and "hasUnReadMsg" to set chat visibility, search visibility and the chat icon. Chat visibility
 * is also written to the shared PortalState, and search visibility is restored from
 * PortalState.isSearchVisible. The result is success when a toolbar was found and an error
 * otherwise.
 */
package com.quanerex.android.cx.support.yoshi.portal.nativeactions;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.quanerex.android.cx.support.yoshi.util.PortalState;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolBarApi;

public final class ChatNativeAction implements PageNativeAction {
    /**
     * Both items are looked up again on every execute and stay null when the toolbar or its menu
     * is missing, so the later visibility and icon steps skip them.
     */
    public MenuItem chatMenuItem;
    public MenuItem searchMenuItem;

    @Override
    public final Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, kotlin.coroutines.Continuation continuation) {
        PageNativeActionContext pageNativeActionContext = (PageNativeActionContext) webViewApi;
        ToolBarApi toolbar = pageNativeActionContext.toolbar;
        Toolbar toolbar2 = null;
        if (toolbar != null) {
            toolbar2 = toolbar.getToolbar();
        }
        MenuItem menuItem = null;
        if (toolbar2 != null) {
            Menu menu = toolbar2.getMenu();
            if (menu != null) {
                menuItem = menu.findItem(R.id.ic_chat);
            }
        }
        this.chatMenuItem = menuItem;
        if (toolbar2 != null) {
            Menu menu2 = toolbar2.getMenu();
            if (menu2 != null) {
                menuItem = menu2.findItem(R.id.action_search);
            }
        }
        this.searchMenuItem = menuItem;
        if (toolbar2 != null) {
            // Each call installs a new menu click listener, replacing any earlier one.
            // A tap on the chat icon is told to the page, which opens its chat.
            toolbar2.setOnMenuItemClickListener(item -> {
                // Returning false for other items, or when there is no event bus, leaves those
                // taps unhandled by this listener.
                if (item.getItemId() != R.id.ic_chat || pageNativeActionContext.eventBus == null) {
                    return false;
                }
                pageNativeActionContext.eventBus.publish("native_chat_pressed", null);
                return true;
            });
        }
        // Arguments of the wrong type are treated as absent: a non-String data or a non-Boolean
        // flag becomes null.
        ReadOnlyMap readOnlyMap = nativeActionRequest.args;
        Context context = pageNativeActionContext.context;
        LandingUtils.checkParameterNotNull(readOnlyMap, "eventArgsList");
        LandingUtils.checkParameterNotNull(context, "context");
        Object obj = readOnlyMap.get("data");
        if (!(obj instanceof String)) {
            obj = null;
        }
        String data = (String) obj;
        Object obj2 = readOnlyMap.get("isOpeningChat");
        if (!(obj2 instanceof Boolean)) {
            obj2 = null;
        }
        Boolean isOpeningChat = (Boolean) obj2;
        Object obj3 = readOnlyMap.get("hasUnReadMsg");
        if (!(obj3 instanceof Boolean)) {
            obj3 = null;
        }
        Boolean hasUnReadMsg = (Boolean) obj3;
        boolean hasUnreadMessages = hasUnReadMsg != null ? hasUnReadMsg.booleanValue() : false;
        PortalState portalState = PortalState.INSTANCE;
        // Only the exact string "show" makes chat visible; null, missing or any other value hides
        // it, and this shared flag is set even when no toolbar was found.
        PortalState.isChatVisible = LandingUtils.equalsNullSafe(data, "show");
        MenuItem menuItem2 = this.chatMenuItem;
        if (menuItem2 != null) {
            menuItem2.setVisible(PortalState.isChatVisible);
        }
        // Example: isOpeningChat true hides search while the chat opens; false, null or a
        // non-Boolean value restores search to PortalState.isSearchVisible.
        if (LandingUtils.equalsNullSafe(isOpeningChat, Boolean.TRUE)) {
            MenuItem menuItem3 = this.searchMenuItem;
            if (menuItem3 != null) {
                menuItem3.setVisible(false);
            }
        } else {
            MenuItem menuItem4 = this.searchMenuItem;
            if (menuItem4 != null) {
                menuItem4.setVisible(PortalState.isSearchVisible);
            }
        }
        // A missing hasUnReadMsg counts as false, so the empty-message icon is shown.
        if (hasUnreadMessages) {
            MenuItem menuItem5 = this.chatMenuItem;
            if (menuItem5 != null) {
                menuItem5.setIcon(ContextCompat.getDrawable(context, R.drawable.cx_support_yoshi_ic_chat_pending_msg));
            }
        } else {
            MenuItem menuItem6 = this.chatMenuItem;
            if (menuItem6 != null) {
                menuItem6.setIcon(ContextCompat.getDrawable(context, R.drawable.cx_support_yoshi_ic_chat_empty_msg));
            }
        }
        JsResult.Companion companion = JsResult.Companion;
        // Success depends only on the toolbar; a toolbar without chat or search items still
        // returns success.
        return toolbar2 != null ? companion.success() : companion.error("Error getting toolbar");
    }

    @Override
    public final ActionFlags getCategory() {
        return ActionFlags.FLAG_TWO;
    }

    @Override
    public final String getAction() {
        return "native_chat";
    }
}
