/*
 * Carries a message text and a Duration as a step event; Duration offers only SHORT and LONG.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@StepEventType(eventType = EphemeralMessageEvent.EPHEMERAL_MESSAGE_EVENT)
@Model
data class EphemeralMessageEvent(
    val message: String,
    val duration: Duration,
) : StepEvent(EPHEMERAL_MESSAGE_EVENT) {
    /**
     * Also annotated with Model, matching its use as a field type of the annotated class.
     */
    @Model
    enum class Duration {
        SHORT,
        LONG
    }

    companion object {
        const val EPHEMERAL_MESSAGE_EVENT = "EPHEMERAL_MESSAGE_EVENT"
    }
}
