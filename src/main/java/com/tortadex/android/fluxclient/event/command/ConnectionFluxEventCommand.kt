package com.tortadex.android.fluxclient.event.command

import com.tortadex.android.components.event.command.StepEventCommand
import com.tortadex.android.fluxclient.entities.event.ConnectionEvent
import com.tortadex.delta_components.model.event.step.StepEvent

/**
 * Moves the flow along one of the step's connections: the screen's component outputs, with the
 * event's own outputs over them, go to goToStep with the connection id and the cacheable flag.
 */
class ConnectionFluxEventCommand(
    private val goToStep: (connectionId: String, isCacheable: Boolean, outputs: Map<String, String>) -> Unit,
    private val getAllComponentOutputs: () -> Map<String, String>,
) : StepEventCommand {
    override fun execute(event: StepEvent, extras: Map<String, Any?>?) {
        event as ConnectionEvent
        goToStep(event.connectionId, event.cacheable ?: false, getAllComponentOutputs() + event.outputs.orEmpty())
    }
}
