/*
 * Holds the data for a package detail row registered under its own ui type: a required
 * description, optional extra info and state texts, and the style and event maps that
 * ComponentDataProtocol requires.
 */
package com.tortadex.listing.model.component.list

import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Every field except description defaults to null, so a row can be built from a description alone.
 */
@Model
@RowType(uiType = "listing_stop_package_detail_row")
data class StopPackageDetailRowData(
    val description: StyleableText,
    val extraInfo: StyleableText? = null,
    val state: StyleableText? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
) : ComponentDataProtocol
