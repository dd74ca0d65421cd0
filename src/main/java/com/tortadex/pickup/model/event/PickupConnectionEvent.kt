/*
 * Models a serializable step event with a required connectionId and an optional scansOutput,
 * storeKey, cacheable flag and outputs map.
 */
package com.tortadex.pickup.model.event

import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.StepEventType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = "CONNECTION_EVENT")
data class PickupConnectionEvent (
    val connectionId: String,
    val scansOutput: String? = null,
    val storeKey: String? = null,
    val cacheable: Boolean? = false,
    val outputs: Map<String, String>? = null
) : StepEvent("CONNECTION_EVENT")
