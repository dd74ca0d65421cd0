/*
 * Fetches the device's last known location, writes it as CoordinatesData into a hidden brick, and
 * then runs the event's onSuccess events. The flox and event data given to perform are kept in
 * lateinit fields, because the location listener and the permission-result handler run later and
 * read them. A new perform call overwrites both. When permission is missing but may be requested,
 * the performer registers itself on the flow's event bus and asks for the permission through a
 * fragment with request code 100. It then waits for onEvent, which either fetches the location or
 * runs onPermissionsDenied.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer

import com.quanerex.android.addresses.core.framework.flox.bricks.builders.performEvents
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.work.impl.model.f
import com.facebook.appevents.integrity.a
import com.facebook.appevents.ml.h
import com.google.android.gms.location.LocationServices
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.HiddenBrickViewBuilder
import com.quanerex.android.addresses.core.framework.flox.bricks.data.CoordinatesData
import com.quanerex.android.addresses.core.framework.flox.bricks.data.HiddenBrickData
import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg
import com.quanerex.android.addresses.core.framework.flox.events.data.RequestLocationEventData
import com.quanerex.android.addresses.core.presentation.view.core.FloxFragment
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxBrickBuilder
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.performers.Performer
import com.quanerex.android.flox.engine.performers.PerformerCallback

/**
 * A [Performer] that obtains the last known location and writes it into the hidden brick
 * specified in [RequestLocationEventData]. If the app does not have
 * [android.Manifest.permission.ACCESS_FINE_LOCATION], the permission is requested when
 * [RequestLocationEventData.requestPermissionIfNotGranted] is set.
 */
@FloxKeyArg(key = "request_location", dataType = RequestLocationEventData::class)
internal class RequestLocationEventPerformer : Performer {
    /**
     * Set by perform. Any member that reads this field earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flox: Flox
    private lateinit var eventData: RequestLocationEventData

    override fun perform(flox: Flox, event: FloxEvent<*>, callback: PerformerCallback?) {
        eventData = requireNotNull(event.data as RequestLocationEventData?) {
            "The request location event performer requires the data to be non-null"
        }
        // This must be assigned before the when below, because hasLocationPermission reads flox.
        this.flox = flox

        // Without permission, and without leave to request it, nothing happens and no follow-up
        // events run.
        when {
            hasLocationPermission() -> requestLocation()
            eventData.requestPermissionIfNotGranted -> {
                // The performer registers before the permission request, so that the result event
                // reaches onEvent.
                com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.eventBusOf(flox)?.register(this)
                val requestCode = 100
                val fragment = f.s(flox.activity.supportFragmentManager, -1)
                // If no fragment is returned, no permission dialog is shown and the performer
                // stays registered on the bus.
                fragment?.requestPermissions(
                    arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                    requestCode
                )
            }
        }
        // The callback completes immediately. The location and any follow-up events arrive
        // asynchronously afterwards.
        callback?.onComplete()
    }

    @Suppress("MissingPermission")
    private fun requestLocation() {
        // The permission is checked again because onEvent also calls this method. The suppressed
        // MissingPermission lint relies on this check.
        if (!hasLocationPermission()) return

        // lastLocation can succeed with null when no location is cached. In that case nothing is
        // written and onSuccess does not run.
        LocationServices
            .getFusedLocationProviderClient(flox.currentContext)
            .lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location == null) return@addOnSuccessListener
                // A missing brick, or a brick whose data is not HiddenBrickData, is ignored
                // silently.
                flox.getBrick(eventData.brickId)
                    ?.takeIf { it.data is HiddenBrickData }
                    ?.let {
                        val brickBuilder = FloxBrickBuilder()
                        // copy keeps the other fields of the hidden data and replaces only value
                        // with the new coordinates.
                        brickBuilder.content = (it.data as HiddenBrickData?)?.copy(
                            value = CoordinatesData(
                                latitude = location.latitude,
                                longitude = location.longitude
                            )
                        )
                        // The rebuilt brick keeps the original brick's id.
                        flox.updateBricks(
                            a.u(
                                brickBuilder.withIdAndType(
                                    it.getId(),
                                    h.k(HiddenBrickViewBuilder::class).keys.first()
                                )
                            )
                        )
                        eventData.onSuccess?.let { it.performEvents(flox) }
                    }
            }
    }

    fun onEvent(event: FloxFragment.OnPermissionResultEvent) {
        // A result with another request code is ignored, and the performer stays subscribed.
        if (event.requestCode != 100) return
        com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.eventBusOf(flox)?.unregister(this)

        // getOrNull(0) treats an empty grantResults, as from an interrupted request, as a denial.
        if (event.grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
            requestLocation()
        } else {
            eventData.onPermissionsDenied?.let { it.performEvents(flox) }
        }
    }

    private fun hasLocationPermission() = ContextCompat.checkSelfPermission(
        flox.activity,
        android.Manifest.permission.ACCESS_FINE_LOCATION,
    ) == PackageManager.PERMISSION_GRANTED
}
