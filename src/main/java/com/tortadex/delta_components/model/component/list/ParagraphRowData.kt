/*
 * Holds the data for a paragraph row of UI type paragraph_row, with the same fields and defaults
 * as ParagraphNoMarginRowData: text, optional icons, a selectable flag and the overridden style,
 * event maps and initial state.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.component.ParagraphComponentStyle
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

@RowType(uiType = "paragraph_row")
@Model
data class ParagraphRowData(
    val text: String,
    val rightIcon: String? = null,
    val leftIcon: String? = null,
    val selectable: Boolean = false,
    override val style: ParagraphComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent {


    companion object {
        const val TYPE: String = "paragraph_row"

        /**
         * These event and item-id keys carry the same strings as in ParagraphNoMarginRowData, so
         * code can match either row type by one key.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val EVENT_RIGHT_ICON_ON_CLICK = "ON_RIGHT_ICON_CLICK"
        const val EVENT_LEFT_ICON_ON_CLICK = "ON_LEFT_ICON_CLICK"

        const val ITEM_ID = "item_id"
    }
}
