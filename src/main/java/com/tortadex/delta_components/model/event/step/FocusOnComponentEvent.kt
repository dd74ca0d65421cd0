/*
 * Names one component by its id as a step event; the type string comes from the companion
 * constant.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@StepEventType(eventType = FocusOnComponentEvent.EVENT_NAME)
@Model
data class FocusOnComponentEvent(
    val componentId: String,
) : StepEvent(EVENT_NAME) {
    companion object {
        const val EVENT_NAME = "FOCUS_ON_COMPONENT_EVENT"
    }
}
