/*
 * Pairs an id with one fixed zone style and an optional list of map points, which stays null when
 * absent.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ZoneConfiguration(
    val id: String,
    val zoneDefinition: ZoneDefinition,
    val markersInPolygons: List<DrawableMapPoint>? = null
)
