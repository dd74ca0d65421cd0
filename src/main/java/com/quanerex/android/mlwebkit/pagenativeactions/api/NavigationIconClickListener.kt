package com.quanerex.android.mlwebkit.pagenativeactions.api

import android.view.MenuItem
import com.quanerex.android.mlwebkit.core.action.api.WebViewCallApi

/**
 * Tells the page that the toolbar's custom icon was clicked: the web container's role of the
 * merged ToolbarMenuClickListener (type 0). The click is always consumed.
 */
internal class NavigationIconClickListener(private val webViewCallApi: WebViewCallApi) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Notifies the page without arguments.
        webViewCallApi.callMethod("custom_navigation_icon_clicked", null)
        return true
    }
}
