/*
 * Defines a polygon by an id and a list of positions, with optional stroke and fill styling.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Only id and positions are required, and the color and width fields default to null.
 */
@Model
data class Polygon(
    val id: String,
    val positions: List<Position>,
    val strokeColor: String? = null,
    val strokeWidth: Float? = null,
    val fillColor: String? = null,
)
