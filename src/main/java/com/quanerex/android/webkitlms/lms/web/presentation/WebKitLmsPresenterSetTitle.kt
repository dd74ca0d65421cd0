/*
 * Sets the activity toolbar's title to the given text, and does nothing when there is no activity
 * or toolbar.
 */
package com.quanerex.android.webkitlms.lms.web.presentation

import androidx.appcompat.widget.Toolbar
import com.tortadex.driver.R

internal class WebKitLmsPresenterSetTitle(private val outer: WebKitLmsPresenter) : (String) -> Unit {
    override fun invoke(it: String) {
        (outer.view as WebKitLmsFragment).activity?.findViewById<Toolbar?>(R.id.lh_toolbar)?.setTitle(it)
    }
}
