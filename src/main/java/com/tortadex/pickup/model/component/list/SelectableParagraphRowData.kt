/*
 * Models a list row showing text with optional left and right icons and an optional paragraph
 * style, registered under the selectable_paragraph_row row type.
 */
package com.tortadex.pickup.model.component.list

import com.tortadex.delta_components.model.component.ParagraphComponentStyle
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Only text is required; selectable defaults to false, and both event maps default to null.
 */
@RowType(uiType = "selectable_paragraph_row")
@Model
data class SelectableParagraphRowData(
    val text: String,
    val rightIcon: String? = null,
    val leftIcon: String? = null,
    val selectable: Boolean = false,
    override val style: ParagraphComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any>>? = null
): ComponentDataProtocol {

    companion object {
        /**
         * Click event name, held in the companion object so callers can use it without a row
         * instance.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
