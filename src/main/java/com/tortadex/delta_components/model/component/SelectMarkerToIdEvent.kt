package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType

/**
 * Representation from a click in a map marker.
 *
 * @param itemId The id of the item.
 */
@ComponentEventType(
    eventType = "SELECT_MARKER_TO_ID_LIST"
)
/**
 * animateScroll has no default, so every construction must pass it; itemId may be left null.
 */
data class SelectMarkerToIdEvent(
    val itemId: String? = null,
    val animateScroll: Boolean
) : ComponentEvent("SELECT_MARKER_TO_ID_LIST")
