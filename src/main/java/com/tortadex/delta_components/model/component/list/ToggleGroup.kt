/*
 * Event naming, by groupId, the group to toggle.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The type string "TOGGLE_GROUP" appears twice and must stay identical in both places.
 */
@ComponentEventType(eventType = "TOGGLE_GROUP")
@Model
data class ToggleGroup(
    val groupId: String
) : ComponentEvent("TOGGLE_GROUP")
