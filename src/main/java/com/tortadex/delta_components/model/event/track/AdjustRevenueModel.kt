/*
 * Pairs a revenue amount with its currency; both fields are required.
 */
package com.tortadex.delta_components.model.event.track

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class AdjustRevenueModel(
    val value: Double,
    val currency: String
)
