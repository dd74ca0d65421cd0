/*
 * Defines a field-less step event; its only content is the type string below.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@StepEventType(eventType = EnableBottomNavEvent.ENABLE_BOTTOM_NAV_EVENT)
@Model
class EnableBottomNavEvent : StepEvent(ENABLE_BOTTOM_NAV_EVENT) {

    companion object {
        /**
         * Used by both the annotation and the superclass call, so the two values cannot drift
         * apart.
         */
        const val ENABLE_BOTTOM_NAV_EVENT = "ENABLE_BOTTOM_NAV_EVENT"
    }
}
