/*
 * Starting map setup: zone configurations plus points kept apart from zones, with both lists
 * optional.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class InitialConfig(
    val initialZones: List<ZoneConfiguration>? = null,
    val pointsWithoutZones: List<DrawableMapPoint>? = null
)
