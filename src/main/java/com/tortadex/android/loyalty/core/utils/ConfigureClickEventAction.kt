/*
 * A (View) -> Unit click handler that ignores the clicked view and sends the listener an
 * EventTrigger2 built from the stored id and eventId, with null as its third argument.
 */
package com.tortadex.android.loyalty.core.utils

import android.view.View

import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener

class ConfigureClickEventAction(
    private val triggerListener: EventTriggerListener,
    private val id: String,
    private val eventId: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        triggerListener.trigger(
            EventTrigger2(
                id,
                eventId,
                null
            )
        )
    }
}
