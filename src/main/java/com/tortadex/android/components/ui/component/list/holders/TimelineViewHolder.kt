/*
 * Binds timeline component data to a list row by casting its view to TimelineComponentLayout and
 * calling renderTimeline.
 */
package com.tortadex.android.components.ui.component.list.holders

import android.view.View

import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.component.timeline.TimelineComponentLayout
import com.tortadex.delta_components.model.component.TimelineComponent

internal class TimelineViewHolder(val view: View) : ListViewHolder<TimelineComponent>(view) {

    override fun getDataClass(): Class<TimelineComponent> = TimelineComponent::class.java

    /**
     * forceRebind is ignored, so every bind renders the timeline again.
     */
    override fun onBind(id: String, data: TimelineComponent, eventListener: EventTriggerListener,forceRebind: Boolean) {
        (view as TimelineComponentLayout).renderTimeline(id, data, eventListener)
    }
}
