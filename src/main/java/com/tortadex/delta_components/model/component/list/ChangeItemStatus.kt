package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Event that updates the status of list items.
 * Each entry of "statuses" holds the new status and the ids of the items to update.
 */
@ComponentEventType(eventType = "CHANGE_ITEM_STATUS")
@Model
data class ChangeItemStatus constructor(val statuses: List<ItemStatus>) : ComponentEvent("CHANGE_ITEM_STATUS") {

  /**
   * Prints only statuses, in the same form a data class would generate.
   */
  override fun toString(): String {
    return "ChangeItemStatus(statuses=$statuses)"
  }
}
