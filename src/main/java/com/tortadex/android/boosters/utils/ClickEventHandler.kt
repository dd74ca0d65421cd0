/*
 * Turns a view click into an event trigger and can be passed wherever a (View) -> Unit callback is
 * expected.
 */
package com.tortadex.android.boosters.utils

import android.view.View
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener

class ClickEventHandler(
    private val triggerListener: EventTriggerListener,
    private val id: String,
    private val eventId: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Ignores the view; every click sends the same ids.
        triggerListener.trigger(
            EventTrigger2(
                id,
                eventId,
                null
            )
        )
    }
}
