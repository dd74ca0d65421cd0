/*
 * Opens the native search bar when the page sends "cx_searchbar_open". If the request's toolbar
 * exists, it asks the portal to show its search box and switches the portal toolbar to search
 * styling. It then publishes "native_search_focus" so the page can focus its input. The name and
 * category are fixed in the constructor and returned by the getters.
 */
package com.quanerex.android.cx.support.yoshi.portal.nativeactions;

import android.view.MenuItem;

import com.quanerex.android.cx.support.yoshi.portal.CxPortalActWK2;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolBarApi;
import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.EventPublisher;

public final class SearchBarOpenAction implements PageNativeAction {
    public final ActionFlags actionCategory;
    public final String actionName;
    /**
     * Must actually be a CxPortalActWK2: execute casts it, and any other provider type fails there
     * with a ClassCastException.
     */
    public final CxPortalProvider cxPortal;

    public SearchBarOpenAction(CxPortalProvider cxPortalProvider) {
        LandingUtils.checkParameterNotNull(cxPortalProvider, "cxPortal");
        this.cxPortal = cxPortalProvider;
        this.actionName = "cx_searchbar_open";
        this.actionCategory = ActionFlags.FLAG_TWO;
    }

    @Override
    public final Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, kotlin.coroutines.Continuation continuation) {
        ToolBarApi toolbarApi = ((PageNativeActionContext) webViewApi).toolbar;
        JsResult jsResult;
        // Only the presence of the request's toolbar is checked here; the later steps use the
        // portal's own searchMenuItem, nativeApi and toolbar instead.
        if ((toolbarApi != null ? toolbarApi.getToolbar() : null) != null) {
            CxPortalActWK2 cxPortalActWK2 = (CxPortalActWK2) this.cxPortal;
            MenuItem menuItem = cxPortalActWK2.searchMenuItem;
            if (menuItem != null) {
                PageNativeActionContext nativeApi = cxPortalActWK2.nativeApi;
                if (nativeApi != null) {
                    // Skipped when the portal has no search item or native API, but the toolbar
                    // styling and focus event below still run.
                    cxPortalActWK2.showSearchBox(menuItem, nativeApi, null);
                }
            }
            cxPortalActWK2.applyToolbarStyle(cxPortalActWK2.toolbar, true);
            PageNativeActionContext nativeApi2 = cxPortalActWK2.nativeApi;
            if (nativeApi2 != null) {
                EventPublisher eventBus = nativeApi2.eventBus;
                if (eventBus != null) {
                    eventBus.publish("native_search_focus", null);
                }
            }
            jsResult = JsResult.Companion.success();
        } else {
            // Without a toolbar, no portal state changes and no event is published.
            jsResult = JsResult.Companion.error("Error getting toolbar");
        }
        return jsResult;
    }

    @Override
    public final ActionFlags getCategory() {
        return this.actionCategory;
    }

    @Override
    public final String getAction() {
        return this.actionName;
    }
}
