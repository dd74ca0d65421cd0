/*
 * Event holding a visibility flag; its annotation and superclass both carry "CHANGE_VISIBILITY".
 */
package com.tortadex.delta_components.model.event

@ComponentEventType(eventType = "CHANGE_VISIBILITY")
data class ChangeVisibilityEvent(
    val isVisible: Boolean
) : ComponentEvent("CHANGE_VISIBILITY")
