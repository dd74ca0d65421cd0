/*
 * Declares a step event with no fields, identified only by EVENT_NAME, shared by annotation and
 * superclass.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = RegisterNetworkEvents.EVENT_NAME)
class RegisterNetworkEvents : StepEvent(EVENT_NAME) {
    companion object {
        const val EVENT_NAME = "REGISTER_FOR_NETWORK_EVENT"
    }
}
