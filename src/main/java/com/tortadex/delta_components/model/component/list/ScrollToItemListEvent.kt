package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * ComponentEvent that scrolls the list component to a specific item Id.
 * @property itemId The Id for the desired row.
 * @property animateScroll Whether the scroll should be animated or not.
 */
@ComponentEventType(eventType = "SCROLL_TO_ITEM_LIST")
@Model
data class ScrollToItemListEvent(val itemId: String? = null, val animateScroll: Boolean) : ComponentEvent("SCROLL_TO_ITEM_LIST")
