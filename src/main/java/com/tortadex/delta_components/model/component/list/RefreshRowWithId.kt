package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * ComponentEvent that refreshes a row.
 * @property itemId The id of the row to be refreshed.
 */
@ComponentEventType(eventType = "REFRESH_ROW_WITH_ID")
@Model
data class RefreshRowWithId(val itemId: String? = null) : ComponentEvent("REFRESH_ROW_WITH_ID")
