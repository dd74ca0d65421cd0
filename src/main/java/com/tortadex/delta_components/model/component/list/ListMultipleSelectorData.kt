/*
 * Describes a multiple-selector list component: its selectable values, the events it observes and
 * posts, its style and an output string, filling both ComponentDataProtocol and OutputComponent.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.OutputComponent
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = "list_multiple_selector")
data class ListMultipleSelectorData(
    val values: List<ReasonHeaderData>,
    override val observedEvents: Map<String, Map<String, *>>?,
    override val postableEvents: Map<String, String>?,
    override val style: ListMultipleSelectorStyle?,
    override val output: String,
) : ComponentDataProtocol, OutputComponent {

    /**
     * These two string constants are kept for callers; nothing in this class reads them.
     */
    companion object {
        const val INCOMPLETE_ITEM_SELECTION = "INCOMPLETE_ITEM_SELECTION"
        const val COMPLETE_ITEM_SELECTION = "COMPLETE_ITEM_SELECTION"
    }
}
