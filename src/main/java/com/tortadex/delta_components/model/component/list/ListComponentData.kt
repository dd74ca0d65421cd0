/*
 * Describes a list component: its rows, how items are selected, which ids start selected,
 * pagination and named groups, plus the output key and event maps it shares with other components.
 * Selection defaults to SINGLE. preSelection and groups default to empty collections rather than
 * null, though their types still allow null. The companion holds the event names the list uses.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.OutputComponent
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Data class that represents a list component.
 *
 * @param values: List of "ListRow"s shown by the list.
 * @param selectionMode: Mode used to handle the selection of items
 */
@ComponentType(uiType = "list_component")
@Model
data class ListComponentData(
  val values: List<ListRow>? = null,
  val selectionMode: ListSelectionMode = ListSelectionMode.SINGLE,
  val preSelection: List<String>? = listOf(),
  val paginationMetadata: PaginationMetadata? = null,
  val groups: Map<String, ListGroup>? = mapOf(),
  val unselectedEvents: List<String>? = null,
  override val style: ListComponentStyle? = null,
  override val postableEvents: MutableMap<String, String>? = null,
  override val observedEvents: MutableMap<String, out MutableMap<String, *>>? = null,
  override val output: String,
  override val initialState: ComponentState? = null
) : ComponentDataProtocol, OutputComponent, StatefulComponent {

  /**
   * Replaces the generated data class string, so any new constructor property must be added here
   * by hand to appear.
   */
  override fun toString(): String {
    return "ListComponentData(values=$values, selectionMode=$selectionMode, preSelection=$preSelection, paginationMetadata=$paginationMetadata, groups=$groups, unselectedEvents=$unselectedEvents, style=$style, postableEvents=$postableEvents, observedEvents=$observedEvents, output=$output, initialState=$initialState)"
  }

  companion object {
    const val HAS_ITEMS_SELECTED = "HAS_ITEMS_SELECTED"
    const val NO_ITEMS_SELECTED = "NO_ITEMS_SELECTED"
    /**
     * Several constant names differ from their strings, such as REACH_BOTTOM_EVENT holding
     * "REACH_BOTTOM", so match events on the value.
     */
    const val REACH_BOTTOM_EVENT = "REACH_BOTTOM"
    const val SWIPE_TO_REFRESH_EVENT = "SWIPE_TO_REFRESH"
    const val FIRST_ITEM_ALL_VIEW_EVENT = "FIRST_ITEM_ALL_VIEW_EVENT"
    const val SCROLL_UP_EVENT = "SCROLLING_UP"
    const val SCROLL_DOWN_EVENT = "SCROLLING_DOWN"
  }
}
