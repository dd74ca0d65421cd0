/*
 * On every click, sends the stored event id for the stored component id to the listener, with no
 * data.
 */
package com.tortadex.android.listing.ui

import android.view.View
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener

class StopRowTriggerClickHandler(val eventListener: EventTriggerListener, val id: String,
    val eventId: String) : (View) -> Unit {
    override fun invoke(it: View) {
        eventListener.trigger(EventTrigger2(id, eventId, null))
    }

}
