/*
 * Event carrying whether a swipe refresh is running.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The annotation and the superclass repeat the same type string, so renaming one means renaming
 * the other.
 */
@ComponentEventType(eventType = "SWIPE_REFRESH_STATUS")
@Model
data class SwipeRefreshStatusEvent(
    val isRefreshing: Boolean
) : ComponentEvent("SWIPE_REFRESH_STATUS")
