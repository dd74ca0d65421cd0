package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * ComponentEvent that scrolls the list component to a specific row position.
 * @property position The position of the row to scroll to.
 * @property animateScroll Whether the scroll should be animated or not.
 */
@ComponentEventType(eventType = "SCROLL_TO_POSITION_LIST")
@Model
data class ScrollToPositionListEvent(val position: String? = null, val animateScroll: Boolean) : ComponentEvent("SCROLL_TO_POSITION_LIST")
