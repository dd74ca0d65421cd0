/*
 * Step event naming components to validate, the event to use when they are valid, and an optional
 * failure event.
 */
package com.tortadex.delta_components.model.event.step

@StepEventType(eventType = "VALIDATE_COMPONENTS")
data class ValidateComponents(
    val componentsToValidate: List<String>,
    val onValidEvent: String,
    val onFailureEvent: String? = null
) : StepEvent(eventType = "VALIDATE_COMPONENTS")
