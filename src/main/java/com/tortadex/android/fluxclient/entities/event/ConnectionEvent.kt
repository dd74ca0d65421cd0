/*
 * Describes a step event tagged CONNECTION_EVENT that names a connection by a required id, with an
 * optional cacheable flag defaulting to false and optional string outputs. The same tag goes to
 * both the StepEventType annotation and the StepEvent constructor, and equals, hashCode and
 * toString use only the three fields declared here.
 */
package com.tortadex.android.fluxclient.entities.event

import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.StepEventType
import com.quanerex.android.commons.serialization.annotations.Model

@StepEventType(eventType = "CONNECTION_EVENT")
@Model
class ConnectionEvent(
    val connectionId: String,
    val cacheable: Boolean? = false,
    val outputs: Map<String, String>? = null,
) : StepEvent("CONNECTION_EVENT") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionEvent) return false

        if (connectionId != other.connectionId) return false
        // cacheable is nullable, so an explicit null is not equal to the default false.
        if (cacheable != other.cacheable) return false
        if (outputs != other.outputs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = connectionId.hashCode()
        result = 31 * result + (cacheable?.hashCode() ?: 0)
        result = 31 * result + (outputs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ConnectionEvent(connectionId=$connectionId, cacheable=$cacheable, outputs=$outputs)"
}
