/*
 * A function object that passes each EventTrigger2 it receives straight to the activity's
 * eventPostedByComponent.
 */
package com.tortadex.android.golf.mvvm

import com.tortadex.android.components.ui.EventTrigger2

internal class GolfActivityCreateComponentsHandler(
    private val activity: GolfActivity
) : ((EventTrigger2) -> Unit) {
    override fun invoke(p1: EventTrigger2) {
        activity.eventPostedByComponent(p1)
    }
}
