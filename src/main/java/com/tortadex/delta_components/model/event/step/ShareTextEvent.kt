/*
 * Declares a step event carrying text to share and a ShareTextType, with EVENT_NAME feeding both
 * annotation and superclass.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = ShareTextEvent.EVENT_NAME)
class ShareTextEvent(
    val bodyToShare: String,
    val shareType: ShareTextType,
) : StepEvent(EVENT_NAME) {

    companion object {
        const val EVENT_NAME = "SHARE_TEXT_EVENT"
    }
}
