/*
 * Finds the device location and returns its distance to a given point as a whole-metre string.
 */
package com.tortadex.android.components.ui.component.camera

import android.content.Context
import android.location.Location
import com.tortadex.android.charlie_toolkit.location.LocationAcquisitor
import com.tortadex.android.charlie_toolkit.location.LocationSuccess
import kotlin.math.roundToInt

internal suspend fun calculateDistanceToPoint(context: Context, point: Location?): String? {
    // Any non-success result or a null point yields null; a distance of 12.6 m rounds to 13.
    val currentLocation = (LocationAcquisitor.getLocation(context) as? LocationSuccess)?.data as Location?

    return if (point != null && currentLocation != null) "${currentLocation.distanceTo(point).roundToInt()}" else null
}
