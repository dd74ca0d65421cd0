/*
 * Turns a TrackGeofenceEvent into registrations with the Google Play services geofencing client,
 * and keeps the module's stored geofence list in step with the event. The screen supplies the
 * application context and the module name. That name picks the storage from FluxClientConfigurator
 * and becomes the action of the Intent sent to GeofenceBroadcastReceiver. Outdated entries are
 * removed before new ones are registered, and storage is written last. Nothing is registered,
 * removed or stored unless the event carries geofences and the location permission for the
 * device's API level is granted.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator
import com.tortadex.android.fluxclient.datasource.geofence.GeofenceDataSourceImpl
import com.tortadex.android.fluxclient.geofence.GeofenceBroadcastReceiver
import com.tortadex.android.golf.event.TrackGeofenceEvent
import com.tortadex.android.golf.event.geofence.GeofenceData
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to `FlowScreen.trackGeofence`.
 *
 * When location permission is granted, registers the event's geofences that are not stored yet,
 * optionally removes the stored ones that are not part of the event, and stores the event's geofences.
 */
internal class FlowScreenCreateGeofenceService1(private val screen: FlowScreen) : FunctionReferenceImpl(1, screen, FlowScreen::class.java, "trackGeofence", "trackGeofence(Lcom/tortadex/android/fluxclient/mvvm/flow/FlowScreen;Lcom/tortadex/android/golf/event/TrackGeofenceEvent;)V", 0), Function1<TrackGeofenceEvent, Any?> {

    override operator fun invoke(event: TrackGeofenceEvent) {
        event.run {
            val application = screen.application
            val geofences = geofences
            val moduleName = screen.configuration.dataSource.moduleName
            val removePrevious = event.removePrevious
            // An empty geofence list yields false without any permission check. Such an event then
            // changes neither the client nor storage, even with removePrevious set.
            val hasPermission = when {
                geofences.isNotEmpty() -> {
                    // On API 29 (Q) and above, background location must be granted; below that,
                    // fine location is checked instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContextCompat.checkSelfPermission(
                            application,
                            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    } else {
                        ContextCompat.checkSelfPermission(
                            application,
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    }
                }
                else -> false
            }
            if (hasPermission) {
                val geofenceRepository = FluxClientConfigurator.defaultConfig.getModuleStorage(application, moduleName)
                val geofenceList = ArrayList<Geofence>()
                // Builds one Geofence per event entry. Its id becomes the request id and radio is
                // passed as the radius in meters. Its minutes become the expiration in
                // milliseconds, so 30 gives 1,800,000. trigger.get() supplies the transition
                // types.
                for (geofence in geofences) {
                    geofenceList.add(
                        Geofence.Builder()
                            .setRequestId(geofence.id)
                            .setCircularRegion(
                                geofence.latitude,
                                geofence.longitude,
                                geofence.radio
                            )
                            .setExpirationDuration(
                                TimeUnit.MINUTES
                                    .toMillis(geofence.durationInMinutes)
                            )
                            .setTransitionTypes(geofence.trigger.get())
                            .build()
                    )
                }
                // One request carries every geofence of the event. INITIAL_TRIGGER_ENTER makes the
                // client report an enter transition at once for regions the device is already
                // inside.
                val geofencingRequest = GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofences(geofenceList.toList())
                    .build()

                val geofencingClient = LocationServices.getGeofencingClient(application)
                // Read before this event's entries are written to storage. Both passes below test
                // membership with contains, so GeofenceData equality decides what counts as
                // already stored.
                val storedGeofences: List<GeofenceData> =
                    geofenceRepository.geofences as List<GeofenceData>
                // Stored entries equal to no event entry are removed by id from both the client
                // and storage. For example, stored A and B with event B and C removes only A.
                if (removePrevious) {
                    val outdatedGeofences = ArrayList<String>()
                    for (geofenceData in storedGeofences) {
                        if (!geofences.contains(geofenceData)) {
                            outdatedGeofences.add(geofenceData.id)
                        }
                    }
                    // Neither removal call runs when every stored entry is still part of the
                    // event.
                    if (outdatedGeofences.isNotEmpty()) {
                        geofencingClient.removeGeofences(outdatedGeofences)
                        geofenceRepository.removeGeofences(outdatedGeofences)
                    }
                }
                // Each event entry not found in storage leads to one addGeofences call with the
                // whole request built above. Entries already stored lead to no call.
                for (geofenceData in geofences) {
                    if (!storedGeofences.contains(geofenceData)) {
                        val intent = Intent(application, GeofenceBroadcastReceiver::class.java)
                        intent.action = moduleName
                        // Request code 0, the fixed receiver class and the module-name action give
                        // the same PendingIntent on every pass. FLAG_MUTABLE is added from API 31
                        // (S), where a mutability flag must be given.
                        val pendingIntent = PendingIntent.getBroadcast(
                            application,
                            0,
                            intent,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        geofencingClient.addGeofences(geofencingRequest, pendingIntent)
                    } else {
                        geofenceData.toString()
                    }
                }
                // Every event entry goes to storage, already stored ones included, after the
                // client calls above have been made.
                geofenceRepository.addGeofences(geofences)
            } else {
                geofences.isEmpty()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContextCompat.checkSelfPermission(
                        application,
                        android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                } else {
                    ContextCompat.checkSelfPermission(
                        application,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                }
            }
        }
    }

}
