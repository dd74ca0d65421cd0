/*
 * A function object that forwards each ActionEventsForStep to the activity's onEvent, keeping a
 * strong reference to the activity.
 */
package com.tortadex.android.golf.mvvm

import com.tortadex.delta_components.model.event.step.ActionEventsForStep

internal class GolfActivityOnEventHandler(
    private val activity: GolfActivity
) : ((ActionEventsForStep) -> Unit) {
    override fun invoke(p1: ActionEventsForStep) {
        activity.onEvent(p1)
    }
}
