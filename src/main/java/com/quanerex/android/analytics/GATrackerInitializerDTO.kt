package com.quanerex.android.analytics

/** The values a GATracker is set up with: dimension indexes, dimensions, ids by site, app name and level. */
data class GATrackerInitializerDTO(
    val userIdDimension: Int,
    val nicknameDimension: Int,
    val customDimensions: MutableMap<Int, String>,
    val configuration: AnalyticsConfiguration?,
    val gaTrackingIds: Map<String, String>,
    val appName: String,
    val trackingLevel: GATracker.TrackingLevel?
)
