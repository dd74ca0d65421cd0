/*
 * Model of a geographic point given as latitude and longitude doubles.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Position(
    val latitude: Double,
    val longitude: Double
)
