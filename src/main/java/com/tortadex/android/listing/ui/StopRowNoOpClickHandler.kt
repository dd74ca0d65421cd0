/*
 * A click handler that ignores every view it receives.
 */
package com.tortadex.android.listing.ui

import android.view.View

object StopRowNoOpClickHandler : (View) -> Unit {
    override fun invoke(it: View) {
        // Clicks are ignored.
    }

}
