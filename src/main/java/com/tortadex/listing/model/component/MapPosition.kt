/*
 * Holds an optional map position, zoom level and marker icon name, all null by default.
 */
package com.tortadex.listing.model.component

import com.tortadex.delta_components.model.component.Position
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class MapPosition(
    val position: Position? = null,
    val zoom: Float? = null,
    val markerIcon: String? = null
)
