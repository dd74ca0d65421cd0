/*
 * Holds one map marker with a required id and coordinates, plus an optional sequence id, info and
 * sub-icon that stay null when absent.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class DrawableMapPoint(
    val id: String,
    val sequenceId: String? = null,
    val latitude: Double,
    val longitude: Double,
    val info: InfoPoint? = null,
    val subIcon: String? = null,
)
