/*
 * Holds the data for a list row registered under the ui type "group_header_row": a required title,
 * an optional subtitle and chevron icon, and the style and event maps that ComponentDataProtocol
 * requires.
 */
package com.tortadex.listing.model.component.list

import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@RowType(uiType = "group_header_row")
data class StopGroupHeaderRowData(
    val title: StyleableText,
    val subtitle: StyleableText? = null,
    val chevronIcon: String? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
) : ComponentDataProtocol {
    companion object {
        /**
         * Event name made available to code outside this class; nothing in this class reads it.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
