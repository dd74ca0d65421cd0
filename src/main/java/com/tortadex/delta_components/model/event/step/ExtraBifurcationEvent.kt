/*
 * Describes a step event keyed by extraKey, with a string-to-string valueEvent map and an optional
 * onFalseEvent that defaults to null.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@StepEventType(eventType = ExtraBifurcationEvent.EVENT_NAME)
@Model
data class ExtraBifurcationEvent(
    val extraKey: String,
    val valueEvent: Map<String, String>,
    val onFalseEvent: String? = null
) : StepEvent(EVENT_NAME) {
    companion object {
        const val EVENT_NAME = "EXTRA_BIFURCATION_EVENT"
    }
}
