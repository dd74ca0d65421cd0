/*
 * Models a paragraph row made of text, an optional icon on either side and a selectable flag,
 * along with paragraph styling and the event maps of ComponentDataProtocol.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.ParagraphComponentStyle
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Only text is required: selectable defaults to false, and the icons, style and event maps default
 * to null.
 */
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
): ComponentDataProtocol {
    /**
     * Names for the click and long-click events, kept as compile-time constants.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val EVENT_ON_LONG_CLICK = "ON_LONG_CLICK"
    }
}
