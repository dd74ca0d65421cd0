/*
 * Row data for a list row tagged scanned_list_header. It holds a required title, an optional
 * second TitleData and subtitle, and the protocol's style and event maps. It is tagged with
 * RowType rather than ComponentType, unlike the paragraph and timeline models.
 */
package com.tortadex.its.model.component

import com.tortadex.delta_components.model.component.ParagraphComponentStyle
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@RowType(uiType = "scanned_list_header")
data class ScannedListHeaderComponentData(
    val title: TitleData,
    val tempTitle: TitleData? = null,
    val subtitle: StyleableText? = null,
    override val style: ParagraphComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
) : ComponentDataProtocol {

    /**
     * The model has no field that records which of these statuses applies.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val STATUS_SHOW_SUBTITLE = "SHOW_SUBTITLE"
        const val STATUS_HIDE_SUBTITLE = "HIDE_SUBTITLE"
        const val STATUS_SWAP_TITLE = "SWAP_TITLE"
    }
}
