/*
 * Declares a step event mapping string keys in valueEvent to event names, plus an outputKey and an
 * onFalseEvent defaulting to null.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = OutputBifurcationEvent.EVENT_NAME)
data class OutputBifurcationEvent(
    val outputKey: String,
    val valueEvent: Map<String, String>,
    val onFalseEvent: String? = null
) : StepEvent(EVENT_NAME) {
    companion object {
        const val EVENT_NAME = "OUTPUT_BIFURCATION_EVENT"
    }
}
