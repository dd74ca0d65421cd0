/*
 * Pairs an event id with an optional map of extra values keyed by string.
 */
package com.tortadex.delta_components.model.event.step

data class ActionEventsForComponents(
    val eventId: String,
    val extra: Map<String, Any?>?
)
