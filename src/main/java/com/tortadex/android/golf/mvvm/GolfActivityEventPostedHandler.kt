package com.tortadex.android.golf.mvvm

import com.tortadex.android.components.ui.EventTrigger

internal class  GolfActivityEventPostedHandler(
    private val activity: GolfActivity
) : ((EventTrigger) -> Unit) {
    /**
     * Hands each trigger unchanged to eventPostedByComponent, same as the create-components
     * handler.
     */
    override fun invoke(p1: EventTrigger) {
        activity.eventPostedByComponent(p1)
    }
}
