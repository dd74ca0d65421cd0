package com.quanerex.android.cx.support.yoshi.portal

import android.net.Uri
import java.net.URL

/**
 * The portal's search helper: the brand whose portal is shown, the query of the portal address put
 * into the search field, and the search results that a submitted query opens.
 */
class PortalSearchHelper(activity: CxPortalActWK2, private val andesSearchEnabled: Boolean) {

    /** The portal screen; cleared when the screen is destroyed. */
    var portal: CxPortalActWK2? = activity

    /** The brand whose portal is shown. */
    val brand: String = activity.defaultBrand

    /** Puts the search query ("q") of the portal address [url] into the legacy search field; a malformed address throws. */
    fun showQueryOf(url: String) {
        val query = Uri.parse(URL(url).toString()).getQueryParameter("q")
        if (!andesSearchEnabled && !query.isNullOrBlank()) {
            portal?.searchView?.setQuery(query, false)
        }
    }

    /** Opens the portal's results for [query]: the portal's link, whose page is the portal address with the query as "q". */
    fun search(query: String?) {
        val screen = portal ?: return
        val address = screen.currentUrl
        if (query.isNullOrBlank() || address.isNullOrBlank()) return
        val results = Uri.parse(address).buildUpon().clearQuery().appendQueryParameter("q", query).build()
        val link = (screen.intent.data ?: return).buildUpon().clearQuery()
            .appendQueryParameter("url", results.toString()).build()
        screen.openDeeplink(link.toString())
    }
}
