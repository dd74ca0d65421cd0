/*
 * Declares a step event that carries no payload of its own.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = AppRaterEvent.EVENT_NAME)
class AppRaterEvent : StepEvent(EVENT_NAME) {
    companion object {
        /**
         * The same constant feeds both the annotation and the superclass, so the two type strings
         * cannot drift apart.
         */
        const val EVENT_NAME = "APP_RATER_EVENT"
    }
}
