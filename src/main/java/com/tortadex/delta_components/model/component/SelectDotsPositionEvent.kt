package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Representation of a click in one of the dots.
 *
 * @param position Position of the dot clicked.
 */
@ComponentEventType(
    eventType = "SELECT_DOTS_TO_POSITION_LIST"
)
/**
 * The annotation's eventType and the superclass event name are the same literal; keep both
 * identical when renaming.
 */
@Model
data class SelectDotsPositionEvent(
    val position: String? = null
) : ComponentEvent("SELECT_DOTS_TO_POSITION_LIST")
