/*
 * Event delivering a page of list rows with its pagination metadata; unlike ListPageResponse,
 * neither field can be null.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The annotation and the superclass share NEW_ITEMS_PAGINATED.
 */
@Model
@ComponentEventType(eventType = "NEW_ITEMS_PAGINATED")
data class NewItemsPaginatedEvent(
    val values: List<ListRow>,
    val paginationMetadata: PaginationMetadata
) : ComponentEvent("NEW_ITEMS_PAGINATED")
