/*
 * Links a numeric dimension id to a value of any type.
 */
package com.tortadex.delta_components.model.event.track

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class AnalyticsDimension(
    val id: Int,
    val value: Any
)
