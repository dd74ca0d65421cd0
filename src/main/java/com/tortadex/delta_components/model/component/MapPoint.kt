/*
 * A map point: id, latitude and longitude, plus optional unselected and selected marker styles.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class MapPoint(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val markerUnselected: MarkerStyle? = null,
    val markerSelected: MarkerStyle? = null
)
