/*
 * Declares a step event whose only payload is a flag for showing or hiding the header.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = ChangeHeaderVisibilityEvent.EVENT_NAME)
data class ChangeHeaderVisibilityEvent(val isVisible: Boolean): StepEvent(EVENT_NAME){
    companion object {
        /**
         * This constant is passed to both the annotation and StepEvent, which keeps the two type
         * strings equal.
         */
        const val EVENT_NAME = "CHANGE_HEADER_VISIBILITY_EVENT"
    }
}
