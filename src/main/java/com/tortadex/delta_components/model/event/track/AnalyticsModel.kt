/*
 * Wraps an optional page view and an optional event under a required tracker key.
 */
package com.tortadex.delta_components.model.event.track

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class AnalyticsModel(
    val view: AnalyticsPageModel?,
    val event: AnalyticsEventModel?,
    val trackerKey: String,
    val userId: String?
)
