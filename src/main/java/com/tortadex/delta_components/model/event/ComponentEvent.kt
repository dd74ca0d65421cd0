/*
 * Base class for component events, each keeping its type string in eventType.
 */
package com.tortadex.delta_components.model.event

abstract class ComponentEvent(
    val eventType: String
) {
    companion object {
        const val EVENT_TYPE = "event_type"
    }
}
