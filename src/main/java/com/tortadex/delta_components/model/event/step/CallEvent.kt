/*
 * Declares a step event carrying a nullable phone number and an optional extra key.
 */
package com.tortadex.delta_components.model.event.step

/**
 * This literal repeats the string passed to StepEvent below, so the two must be edited together.
 */
@StepEventType(eventType = "CALL_EVENT")
data class CallEvent(
    val number: String?,
    val extraKey: String? = null
) : StepEvent("CALL_EVENT")
