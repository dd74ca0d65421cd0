/*
 * Event for a list-selection check, carrying two non-null event name strings, eventOnEmpty and
 * eventOnSelection.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The annotation and the superclass share the "VALIDATE_LIST_SELECTION" literal, so keep them in
 * step.
 */
@ComponentEventType(eventType = "VALIDATE_LIST_SELECTION")
@Model
data class ValidateSelection(
    val eventOnEmpty: String,
    val eventOnSelection: String
) : ComponentEvent("VALIDATE_LIST_SELECTION")
