package com.tortadex.android.golf.mvvm

import com.tortadex.android.components.ui.EventTrigger

internal class GolfActivityCreateComponentsHandler(
    private val activity: GolfActivity
) : ((EventTrigger) -> Unit) {
    /**
     * Forwards each trigger unchanged to the activity; nothing is filtered or stored here.
     */
    override fun invoke(p1: EventTrigger) {
        activity.eventPostedByComponent(p1)
    }
}
