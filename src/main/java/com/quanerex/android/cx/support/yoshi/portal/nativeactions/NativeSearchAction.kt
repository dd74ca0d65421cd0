/*
 * Handles the page's "native_search" action by building a search UI into the toolbar of the
 * CxPortalActWK2 activity. When isAndesSearchEnabled() is true, it inflates the v2 menu with its
 * search item hidden and sets a custom layout as the toolbar's custom view. If the launch URL
 * carries a "q" parameter, it then opens the search box with that query. Otherwise it sets up the
 * legacy menu's SearchView, strips its background and attaches a SearchQueryListener. Both paths
 * store the API, the menu item and the views on the activity for its other methods. A missing
 * toolbar gives an error result.
 */
package com.quanerex.android.cx.support.yoshi.portal.nativeactions

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import com.tortadex.driver.R
import com.quanerex.android.cx.support.yoshi.portal.CxPortalActWK2
import com.quanerex.android.cx.support.yoshi.portal.SearchMenuClickListener
import com.quanerex.android.cx.support.yoshi.portal.SearchQueryListener
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import kotlin.jvm.internal.Ref.BooleanRef

class NativeSearchAction(private val cxPortal: NativeActionSet) :
    PageNativeAction {
    override val action: String = "native_search"
    override val category: ActionFlags = ActionFlags.FLAG_ONE

    override suspend fun execute(request: NativeActionRequest, api: WebViewApi): JsResult? {
        // This cast throws if api is not a PageNativeActionContext, and the next line's cast
        // likewise requires the set to be a CxPortalActWK2.
        val nativeApi = api as PageNativeActionContext
        val toolbar = nativeApi.toolbar?.toolbar
        return if (toolbar != null) {
            (cxPortal as CxPortalActWK2).run {
                // Inside run, unqualified names such as intent, searchMenuItem and layoutInflater
                // resolve to members of the activity.
                if (isAndesSearchEnabled()) {
                    // Feature enabled: Setup Native Andes Search
                    this.nativeApi = nativeApi
                    this.toolbar = toolbar
                    toolbar.inflateMenu(R.menu.cx_support_yoshi_menu_v2)
                    val searchItem = toolbar.menu?.findItem(R.id.action_search_v2)
                    this.searchMenuItem = searchItem
                    
                    if (searchItem != null) {
                        searchItem.isVisible = false
                    }

                    // 1. Inflate the Custom Search Layout
                    val searchView = layoutInflater.inflate(
                        R.layout.cx_support_yoshi_andes_search_view,
                        toolbar,
                        false
                    )

                    // 2. Set the custom search view in Andes Toolbar
                    toolbar.customView = searchView

                    // 3. Handle Search Item Click
                    searchMenuItem?.setOnMenuItemClickListener(
                        SearchMenuClickListener(this, nativeApi, toolbar)
                    )

                    // 4. Check for initial URL with query to apply styles immediately
                    val urlQuery = intent.getStringExtra("url")?.takeIf { it.isNotBlank() }
                        ?: intent.data?.getQueryParameter("url")?.takeIf { it.isNotBlank() }
                    // The intent extra "url" wins over the data's "url" parameter, and blank
                    // values fall through to the next source. For example, "/search?q=shoes" gives
                    // "shoes", and a URL with no q gives null.
                    val query = urlQuery?.let { Uri.parse(it).getQueryParameter("q") }
                    this.currentSearchQuery = query

                    // A null or blank query leaves the search box closed and the toolbar in its
                    // normal style.
                    if (!query.isNullOrBlank()) {
                        searchMenuItem?.let { showSearchBox(it, nativeApi, currentSearchQuery) }
                        applyToolbarStyle(toolbar, true)
                    }
                } else {
                    // LEGACY: Standard Native Search (SearchView)
                    this.nativeApi = nativeApi
                    toolbar.inflateMenu(R.menu.cx_support_yoshi_menu)
                    searchMenuItem = toolbar.menu?.findItem(R.id.action_search)
                    
                    if (searchMenuItem != null) {
                        searchMenuItem!!.isVisible = true
                    }

                    searchView = searchMenuItem?.actionView as? SearchView
                    // Int.MAX_VALUE removes the width cap, so the expanded view can fill the
                    // toolbar.
                    searchView?.let { it.maxWidth = Int.MAX_VALUE }
                    searchView?.setIconifiedByDefault(true)
                    // search_plate, search_src_text, search_close_btn and search_button are the
                    // SearchView's own child ids.
                    searchView?.findViewById<View>(R.id.search_plate)?.setBackgroundColor(Color.TRANSPARENT)
                    val searchText = searchView?.findViewById<EditText>(R.id.search_src_text)
                    // The styling and the listeners are installed only when both the text field
                    // and the close button are found.
                    if (searchText != null) {
                        val clearButton = searchView?.findViewById<AppCompatImageView>(R.id.search_close_btn)
                        if (clearButton != null) {
                            val searchButton = searchView?.findViewById<ImageView>(R.id.search_button)
                            // The search icon is tinted white unless defaultBrand equals the one
                            // brand string checked here.
                            if (defaultBrand != "mercadolibre" && searchButton != null) {
                                searchButton.setColorFilter(Color.WHITE)
                            }

                            searchText.setPadding(0, 0, 0, 0)
                            // The clear button starts disabled and without an image, which matches
                            // wasEmpty starting as true, so the listener's first non-empty text
                            // brings it back.
                            clearButton.isEnabled = false
                            clearButton.setImageDrawable(null)
                            searchText.hint = "Buscar.."
                            // Opening the search tells the page, clears the tapped view's background
                            // and gives the toolbar the search style.
                            searchView?.setOnSearchClickListener { view ->
                                nativeApi.eventBus?.publish("native_search_focus", null)
                                view.setBackgroundColor(Color.TRANSPARENT)
                                applyToolbarStyle(toolbar, true)
                            }
                            // This runs before the query listener is attached below.
                            dispatchSearchQuery(currentUrl)
                            val wasEmpty = BooleanRef()
                            wasEmpty.element = true
                            searchView?.setOnQueryTextListener(
                                SearchQueryListener(
                                    this,
                                    nativeApi,
                                    wasEmpty,
                                    clearButton
                                )
                            )
                        }
                    }
                }
            }
            // Success is returned from both branches, even when the menu item or the search views
            // were not found.
            JsResult.success()
        } else {
            JsResult.error("Error getting toolbar")
        }
    }
}
