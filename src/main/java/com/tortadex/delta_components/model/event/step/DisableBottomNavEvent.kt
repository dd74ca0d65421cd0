/*
 * Defines a step event with no fields, identified only by its type string.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@StepEventType(eventType = DisableBottomNavEvent.DISABLE_BOTTOM_NAV_EVENT)
@Model
class DisableBottomNavEvent : StepEvent(DISABLE_BOTTOM_NAV_EVENT) {

    companion object {
        /**
         * One constant feeds both the annotation and the StepEvent constructor, so the type string
         * is written once.
         */
        const val DISABLE_BOTTOM_NAV_EVENT = "DISABLE_BOTTOM_NAV_EVENT"
    }
}
