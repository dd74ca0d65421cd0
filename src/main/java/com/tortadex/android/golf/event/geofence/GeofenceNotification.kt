/*
 * Holds a geofence notification's title, message and link, plus an optional colour, icons and
 * track.
 */
package com.tortadex.android.golf.event.geofence

import com.tortadex.android.bravotracker.TracksDefinition
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class GeofenceNotification(
    val title: String,
    val message: String,
    val link: String,
    val color: String?,
    val largeIcon: String?,
    val smallIcon: String?,
    val track: TracksDefinition?,
    val autoCancel: Boolean = true
)
