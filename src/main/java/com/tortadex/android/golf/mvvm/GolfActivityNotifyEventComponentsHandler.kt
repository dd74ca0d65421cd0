/*
 * A function object that hands each ActionEventsForComponents it receives to the activity's
 * notifyEventComponents and returns nothing to the caller.
 */
package com.tortadex.android.golf.mvvm

import com.tortadex.delta_components.model.event.step.ActionEventsForComponents

internal class GolfActivityNotifyEventComponentsHandler(
    private val activity: GolfActivity
) : ((ActionEventsForComponents) -> Unit) {
    override fun invoke(p1: ActionEventsForComponents) {
        activity.notifyEventComponents(p1)
    }
}
