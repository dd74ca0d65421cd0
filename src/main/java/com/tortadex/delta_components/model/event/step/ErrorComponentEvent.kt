/*
 * Step event holding an error message; unlike its siblings, it has no Model annotation.
 */
package com.tortadex.delta_components.model.event.step

@StepEventType(eventType = "ERROR_COMPONENT_EVENT")
data class ErrorComponentEvent(
    val message: String,
) : StepEvent("ERROR_COMPONENT_EVENT")
