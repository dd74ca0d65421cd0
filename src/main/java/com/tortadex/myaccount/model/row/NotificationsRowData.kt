/*
 * Holds the data for a notifications row: required text, an optional leftIcon string, optional
 * StyleableText batch, and a selectable flag. It overrides style with the narrower
 * ParagraphComponentStyle type.
 */
package com.tortadex.myaccount.model.row

import com.tortadex.delta_components.model.component.ParagraphComponentStyle
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@RowType(uiType = NotificationsRowData.TYPE)
@Model
data class NotificationsRowData(
    val text: String,
    val leftIcon: String? = null,
    val batch: StyleableText? = null,
    val selectable: Boolean = false,
    override val style: ParagraphComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
): ComponentDataProtocol {

    /**
     * The RowType annotation reads TYPE, so the row's ui type string is defined in one place.
     */
    companion object {
        const val TYPE = "notifications_row"
    }
}
