/*
 * Declares a step event that holds two optional event names, one for when a network is available
 * and one for when it is not; both default to null.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = CheckNetworkEvent.EVENT_NAME)
class CheckNetworkEvent(
    val eventWithNetwork: String? = null,
    val eventWithNoNetwork: String? = null
) : StepEvent(EVENT_NAME) {
    companion object {
        /**
         * The type string adds CONNECTION, which is not in the class name, so match on this
         * constant.
         */
        const val EVENT_NAME = "CHECK_NETWORK_CONNECTION_EVENT"
    }
}
