package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType

/**
 * Representation from a click in a map marker.
 *
 * @param position Position of the item.
 */
@ComponentEventType(
    eventType = "SELECT_MARKER_TO_POSITION_LIST"
)
/**
 * animateScroll has no default and must always be given; the annotation and superclass share one
 * literal.
 */
data class SelectMarkerToPositionEvent(
    val position: String? = null,
    val animateScroll: Boolean
) : ComponentEvent("SELECT_MARKER_TO_POSITION_LIST")
