/*
 * Describes an event by category, action and label, with a nullable list of dimensions.
 */
package com.tortadex.delta_components.model.event.track

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class AnalyticsEventModel(
    val category: String,
    val action: String,
    val label: String,
    val dimensions: List<AnalyticsDimension>?
)
