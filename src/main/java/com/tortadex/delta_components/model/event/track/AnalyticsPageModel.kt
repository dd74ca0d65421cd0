/*
 * Identifies a viewed page by its id, with a nullable list of dimensions.
 */
package com.tortadex.delta_components.model.event.track

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class AnalyticsPageModel(
    val pageId: String,
    val dimensions: List<AnalyticsDimension>?
)
