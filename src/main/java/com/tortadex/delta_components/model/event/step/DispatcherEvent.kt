/*
 * Describes a step event that carries a string-to-string bundle under a topic name, with an
 * optional sticky flag.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@StepEventType(eventType = DispatcherEvent.EVENT_NAME)
@Model
data class DispatcherEvent(
    val topicName: String = DEFAULT_TOPIC_NAME,
    val bundle: Map<String, String>,
    val isSticky: Boolean = false
) : StepEvent(EVENT_NAME) {
    companion object {
        const val EVENT_NAME = "DISPATCHER_EVENT"
        /**
         * Serves as the topicName default, so a caller that omits the topic gets this value.
         */
        const val DEFAULT_TOPIC_NAME = "default_toolkit"
    }
}
