/*
 * Immutable model for a compact stop row that nests this package's schedule badge, shipping type
 * and circular badge models alongside pills, icons and a title. It meets ComponentDataProtocol
 * through style and the two event maps. Every field except title defaults to null.
 */
package com.tortadex.listing.model.component.list

import com.tortadex.delta_components.model.component.PillsComponentData
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Tags the class with the listing_stop_compact_row uiType string, which differs from the
 * selectable paragraph row's tag.
 */
@RowType(uiType = "listing_stop_compact_row")
@Model
data class StopCompactRowData(
    val scheduleBadge: ScheduleBadge? = null,
    val shippingType: ShippingTypeData? = null,
    val pills: PillsComponentData? = null,
    val badge: CircularBadge? = null,
    val rowIcon: String? = null,
    val title: StyleableText,
    val chevronIcon: String? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any?>>? = null
) : ComponentDataProtocol {
    companion object {
        const val EVENT_ON_CLICK: String = "ON_CLICK"
    }

    override fun toString(): String {
        return "StopCompactRowData(scheduleBadge=$scheduleBadge, shippingType=$shippingType, pills=$pills, badge=$badge, rowIcon=$rowIcon, title=$title, chevronIcon=$chevronIcon, style=$style, postableEvents=$postableEvents, observedEvents=$observedEvents)"
    }
}
