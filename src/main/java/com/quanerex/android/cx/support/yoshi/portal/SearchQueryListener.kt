/*
 * Forwards each text change in the search view to the page as a "native_search_change" event and
 * hands submitted queries to the activity's search helper. It also shows or hides the clear
 * button; the shared wasEmpty flag makes the close icon load only when the field goes from empty
 * to non-empty, and drop again when the text becomes "".
 */
package com.quanerex.android.cx.support.yoshi.portal

import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import com.tortadex.driver.R
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import java.util.HashMap
import kotlin.jvm.internal.Ref.BooleanRef

class SearchQueryListener(
    private val activity: CxPortalActWK2,
    private val pageActions: PageNativeActionContext,
    private val wasEmpty: BooleanRef,
    private val clearButton: AppCompatImageView
) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String?): Boolean {
        val params = HashMap<String?, String?>()
        // A null text is sent as the literal string "null" rather than being left out.
        params["newText"] = newText ?: "null"
        // The `!!` throws if the context has no event bus.
        pageActions.eventBus!!.publish("native_search_change", params)

        // Show X when user first types
        if (newText?.isEmpty() != true) {
            // A null text also reaches this point, because `null != true` holds. Typing "ab" sets
            // the icon on "a" only, since the flag is already false by "b".
            if (wasEmpty.element) {
                wasEmpty.element = false
                clearButton.isEnabled = true
                val drawable = ResourcesCompat.getDrawable(activity.resources, R.drawable.cx_support_yoshi_ic_close_icon, null)
                clearButton.setImageDrawable(drawable)
                clearButton.setColorFilter(Color.BLACK)
            }
        }
        // Hide X when text is completely cleared
        if (newText == "") {
            wasEmpty.element = true
            clearButton.isEnabled = false
            clearButton.setImageDrawable(null)
        }
        // Returning true tells the SearchView that this listener handled the change.
        return true
    }

    override fun onQueryTextSubmit(newText: String?): Boolean {
        // Passes the query on to the search helper, if there is one
        val component = activity.searchHelper
        component?.search(newText)
        // Returning true stops the SearchView from running its default submit behaviour, even when
        // there is no search helper.
        return true
    }
}
