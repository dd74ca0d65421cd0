/*
 * Declares a step event with TooltipEventData and a required componentId, while listId and both
 * internal reference fields default to null.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = "SHOW_TOOLTIP")
data class ShowTooltipEvent(
    val tooltipEventData: TooltipEventData,
    val componentId: String,
    val internalReferenceFromComponentId: String? = null,
    val listId: String? = null,
    val internalReferenceTag: String? = null
) : StepEvent("SHOW_TOOLTIP")
