/*
 * Handles toolbar menu taps for the portal. A tap on the action_search_v2 item opens the portal's
 * search box with the stored native API and restyles the toolbar for search mode. The activity,
 * native API and toolbar are captured at construction and reused on each click.
 */
package com.quanerex.android.cx.support.yoshi.portal;

import android.view.MenuItem;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;

public final class SearchMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final CxPortalActWK2 activity;
    public final PageNativeActionContext nativeApi;
    public final MeliToolbar toolbar;

    public SearchMenuClickListener(CxPortalActWK2 cxPortalActWK2, PageNativeActionContext pageNativeActionContext, MeliToolbar meliToolbar) {
        this.activity = cxPortalActWK2;
        this.nativeApi = pageNativeActionContext;
        this.toolbar = meliToolbar;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int defaultFlag = CxPortalActWK2.defaultFlag;
        CxPortalActWK2 cxPortalActWK2 = this.activity;
        PageNativeActionContext pageNativeActionContext = this.nativeApi;
        MeliToolbar meliToolbar = this.toolbar;
        LandingUtils.checkParameterNotNull(cxPortalActWK2, "this$0");
        LandingUtils.checkParameterNotNull(pageNativeActionContext, "$nativeApi");
        LandingUtils.checkParameterNotNull(menuItem, "it");
        // Other items fall through, yet the method returns true for every item, so the toolbar
        // treats all taps as consumed.
        if (menuItem.getItemId() == R.id.action_search_v2) {
            cxPortalActWK2.showSearchBox(menuItem, pageNativeActionContext, null);
            // The true flag passed here is the same one SearchBarOpenAction passes when the page
            // asks to open search.
            cxPortalActWK2.applyToolbarStyle(meliToolbar, true);
        }
        return true;
    }
}
