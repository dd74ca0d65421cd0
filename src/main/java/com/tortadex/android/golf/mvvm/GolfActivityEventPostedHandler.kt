/*
 * A function object that forwards every EventTrigger2 to GolfActivity.eventPostedByComponent and
 * returns nothing.
 */
package com.tortadex.android.golf.mvvm

import com.tortadex.android.components.ui.EventTrigger2

internal class  GolfActivityEventPostedHandler(
    private val activity: GolfActivity
) : ((EventTrigger2) -> Unit) {
    override fun invoke(p1: EventTrigger2) {
        activity.eventPostedByComponent(p1)
    }
}
