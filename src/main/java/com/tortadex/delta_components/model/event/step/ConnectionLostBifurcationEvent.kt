/*
 * Declares a step event that names the event to use when the connection is lost.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = ConnectionLostBifurcationEvent.EVENT_NAME)
data class ConnectionLostBifurcationEvent(
    val eventIfConnectionLost: String
) : StepEvent(EVENT_NAME) {
    companion object {
        /**
         * This constant is used by both the annotation and StepEvent, so the two type strings stay
         * identical.
         */
        const val EVENT_NAME = "CONNECTION_LOST_BIFURCATION_EVENT"
    }
}
