/*
 * Common contract for commands that act on one StepEvent with optional extras.
 */
package com.tortadex.android.components.event.command

import com.tortadex.delta_components.model.event.step.StepEvent

interface StepEventCommand {
    fun execute(event: StepEvent, extras: Map<String, Any?>? = null)
}
