/*
 * Tries to get the device location, then sends the Melidata event path and view path, whichever
 * are set, each with that location and the extra data.
 */
package com.tortadex.android.bravotracker

import android.content.Context
import android.location.Location
import com.tortadex.android.bravotracker.melidata.Melidata
import com.tortadex.android.charlie_toolkit.location.LocationAcquisitor
import com.tortadex.android.charlie_toolkit.location.LocationFailure
import com.tortadex.android.charlie_toolkit.location.LocationSuccess
import com.quanerex.android.melidata.Melidata2

internal suspend fun runMelidataTracking(
    context: Context?,
    track: Melidata,
    dataExtra: Map<String, Any>
) {
    // A null context or a failed lookup leaves the location null, and tracking still goes ahead
    // without it.
    val locationResult = if (context != null) LocationAcquisitor.getLocation(context) else null
    val location: Location? = when (locationResult) {
        is LocationSuccess -> locationResult.data as Location?
        is LocationFailure -> null.also {
            locationResult.error.name
        }
        else -> null
    }

    track.event?.let { path ->
        BravoTracker.trackMelidataEvent(path, location, dataExtra) {
            Melidata2.trackEvent(it)
        }
    }

    // Event and view are independent: when both are set, the event is sent first and the view
    // after it.
    track.view?.let { path ->
        BravoTracker.trackMelidataEvent(path, location, dataExtra) {
            Melidata2.trackView(it)
        }
    }
}
