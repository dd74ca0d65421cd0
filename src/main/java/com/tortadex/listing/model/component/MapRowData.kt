/*
 * Describes a list row of the listing_map_row UI type with a required map position and height,
 * optional text, and the shared style and event maps.
 */
package com.tortadex.listing.model.component

import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@RowType(uiType = "listing_map_row")
@Model
data class MapRowData(
    val textMap: TextMapRow? = null,
    val mapPosition: MapPosition,
    val height: MapHeightSize,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
) : ComponentDataProtocol {

    companion object {
        /**
         * Event key for a click on the map row.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
