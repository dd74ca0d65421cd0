/*
 * Immutable model for a paragraph row that can carry an icon on either side and a selectable flag,
 * which defaults to false. It meets ComponentDataProtocol through its style and two event maps,
 * all optional.
 */
package com.tortadex.listing.model.component.list

import com.tortadex.delta_components.model.component.ParagraphComponentStyle
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@RowType(uiType = "selectable_paragraph_row")
@Model
data class SelectableParagraphRowData(
    val text: String,
    val rightIcon: String? = null,
    val leftIcon: String? = null,
    val selectable: Boolean = false,
    override val style: ParagraphComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any?>>? = null
) : ComponentDataProtocol {
    companion object {
        /**
         * Click event name, exposed as a compile-time constant for code that fills or reads the
         * event maps.
         */
        const val EVENT_ON_CLICK: String = "ON_CLICK"
    }

    override fun toString(): String {
        return "SelectableParagraphRowData(text=$text, rightIcon=$rightIcon, leftIcon=$leftIcon, selectable=$selectable, style=$style, postableEvents=$postableEvents, observedEvents=$observedEvents)"
    }
}
