/*
 * Event holding an enabled flag; its annotation and superclass both carry "CHANGE_ENABLE".
 */
package com.tortadex.delta_components.model.event

@ComponentEventType(eventType = "CHANGE_ENABLE")
data class ChangeEnableStatus(
    val isEnable: Boolean
) : ComponentEvent("CHANGE_ENABLE")
