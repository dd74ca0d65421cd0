/*
 * Bundles a list of step events with an optional extras map that defaults to null.
 */
package com.tortadex.delta_components.model.event.step

data class ActionEventsForStep(
    val events: List<StepEvent>,
    val extra: Map<String, Any?>? = null
)
