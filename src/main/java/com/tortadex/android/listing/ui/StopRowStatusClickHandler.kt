/*
 * On a click, acts only when the owner holder has both a row id and a listener, then passes these
 * with its event id to c.q.
 */
package com.tortadex.android.listing.ui

import android.view.View
import com.google.maps.android.clustering.c

class StopRowStatusClickHandler(private val owner: StopListViewHolder, val eventId: String) : (View) -> Unit {
    override fun invoke(it: View) {
        owner.rowId?.let { rowId ->
            owner.eventListener?.let { trigger ->
                c.q(rowId, eventId, null, trigger)
            }
        }
    }
}
