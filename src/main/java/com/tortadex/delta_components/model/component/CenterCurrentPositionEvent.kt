/*
 * Declares a component event that asks for the view to centre on the current position, with an
 * optional zoom and duration.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType

/**
 * The type string in this annotation and the one passed to the superclass are written separately,
 * so they have to be kept identical by hand.
 */
@ComponentEventType(eventType = "CENTER_CURRENT_POSITION_EVENT")
data class CenterCurrentPositionEvent(
    val zoom: Float? = 14f,
    val duration: Int? = 2000
): ComponentEvent("CENTER_CURRENT_POSITION_EVENT")
