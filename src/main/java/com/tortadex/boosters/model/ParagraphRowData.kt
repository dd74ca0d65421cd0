/*
 * Data for a text row tagged as both a component and a list row under "paragraph_row". It carries
 * optional icons on either side and a selectable flag that defaults to false, along with the
 * shared style and event maps.
 */
package com.tortadex.boosters.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.ParagraphComponentStyle
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = "paragraph_row")
@RowType(uiType = "paragraph_row")
data class ParagraphRowData(
    val text: String,
    val rightIcon: Icon? = null,
    val leftIcon: Icon? = null,
    val selectable: Boolean = false,
    override val style: ParagraphComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
) : ComponentDataProtocol {
    /**
     * Declares two event names: a plain click and a long click.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val EVENT_ON_LONG_CLICK = "ON_LONG_CLICK"
        /**
         * The left and right icons get separate tag suffixes, so each side has its own name.
         */
        const val LEFT_ICON_TAG = "_left_icon"
        const val RIGHT_ICON_TAG = "_right_icon"
    }
}
