/*
 * Pairs one status string with the ids of the list items that take it.
 */
package com.tortadex.delta_components.model.component.list

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ItemStatus constructor(val itemIds: List<String>, val status: String) {

  override fun toString(): String {
    return "ItemStatus(itemIds=$itemIds, status=$status)"
  }
}
