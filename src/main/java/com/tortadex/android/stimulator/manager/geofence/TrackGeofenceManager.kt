/*
 * Registers the geofences listed in a data map with Play services and records in GeofenceStorage
 * the ones that registered. The Context entry parses the "geofences" list through a Gson round
 * trip. It returns early when that list is null or empty or location permission is missing, and
 * otherwise runs the suspend overload on Dispatchers.IO through LandingUtils.runBlockingLoop. Only
 * geofences not already stored are registered, all in one request whose transitions reach
 * GeofenceBroadcastReceiver.
 */
package com.tortadex.android.stimulator.manager.geofence

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import com.tortadex.android.stimulator.manager.StimulusManager
import com.tortadex.android.stimulator.storage.GeofenceStorage
import com.tortadex.android.stimulator.storage.getData
import com.tortadex.stimulator.model.geofence.GeofenceData
import com.tortadex.stimulator.model.geofence.GeofenceTrigger
import com.quanerex.android.commons.serialization.GsonParser
import com.quanerex.android.mlwebkit.landing.LandingUtils
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope

internal class TrackGeofenceManager : StimulusManager {

    override fun execute(context: Context, data: Map<*, *>?) {
        val geofences = getGeofences(data)
        if (geofences.isNullOrEmpty() || !hasLocationPermission(context)) {
            return
        }
        val geofencingClient = LocationServices.getGeofencingClient(context)
        LandingUtils.runBlockingLoop(Dispatchers.IO) {
            execute(GeofenceStorage(), geofences, geofencingClient, context)
        }
    }

    /**
     * The raw list is written back to JSON and parsed as GeofenceListTypeToken, turning map
     * entries into GeofenceData. A missing or non-list value becomes JSON null and parses to null,
     * and any parse error also yields null; execute treats both like no geofences.
     */
    private fun getGeofences(data: Map<*, *>?): List<GeofenceData>? = try {
        val serializer = GsonParser.getInstance()
        serializer.fromJson(serializer.toJson(data?.get("geofences") as? List<*>), GeofenceListTypeToken().type)
    } catch (throwable: Throwable) {
        null
    }

    /**
     * From API 29 background location is a separate permission, so it is checked in addition to
     * fine location.
     */
    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)

    suspend fun execute(
        geofenceStorage: GeofenceStorage,
        geofences: List<GeofenceData>,
        geofencingClient: GeofencingClient,
        context: Context
    ) {
        coroutineScope {
            val previousGeofences = geofenceStorage.getData().orEmpty()
            // Newness is decided by contains, so it follows GeofenceData's equals against every
            // stored entry.
            val newGeofences = geofences.filter { !previousGeofences.contains(it) }
            if (newGeofences.isNotEmpty()) {
                val geofenceList: MutableList<Geofence> = ArrayList()
                geofenceList.addAll(
                    newGeofences.map {
                        // radio becomes the radius in meters. For example, timeToExpireInMinutes
                        // 60 gives an expiration of 3,600,000 ms, and durationInsideInMinutes 5
                        // gives a loitering delay of 300,000 ms, which applies only to DWELL
                        // transitions.
                        Geofence.Builder().setRequestId(it.id)
                            .setCircularRegion(
                                it.latitude,
                                it.longitude,
                                it.radio.toFloat()
                            )
                            .setExpirationDuration(
                                TimeUnit.MINUTES.toMillis(it.timeToExpireInMinutes )
                            )
                            .setTransitionTypes(mapTriggerToTransition(it.trigger))
                            .setLoiteringDelay(
                                TimeUnit.MINUTES.toMillis(it.durationInsideInMinutes).toInt()
                            )
                            .build()
                    }
                )
                // INITIAL_TRIGGER_ENTER makes a geofence the device is already inside fire an
                // enter transition as soon as it is registered.
                val geofencingRequest = 	GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofences(geofenceList)
                    .build()
                // Tasks.await blocks this IO thread until the add task finishes. Any exception,
                // such as a missing permission or unavailable location services, marks the whole
                // batch as not registered.
                val registered = try {
                    Tasks.await(geofencingClient.addGeofences(geofencingRequest, getGeofencePendingIntent(context)))
                    true
                } catch (exception: Exception) {
                    false
                }
                // Storage changes only on success, so a failed batch stays out of storage and is
                // treated as new again on the next call.
                if (registered) {
                    geofenceStorage.addGeofences(newGeofences)
                }
            }
            for (geofenceId in geofences.filter { previousGeofences.contains(it) }.map { it.id }) {
            }
        }
    }

    /**
     * The when covers all three triggers, so every GeofenceData maps to exactly one transition
     * type.
     */
    private fun mapTriggerToTransition(trigger: GeofenceTrigger): Int = when (trigger) {
        GeofenceTrigger.DWELL -> Geofence.GEOFENCE_TRANSITION_DWELL
        GeofenceTrigger.EXIT -> Geofence.GEOFENCE_TRANSITION_EXIT
        GeofenceTrigger.ENTER -> Geofence.GEOFENCE_TRANSITION_ENTER
    }

    private fun getGeofencePendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        // From API 31 a mutability flag is required; FLAG_MUTABLE lets Play services fill in the
        // event data that GeofencingEvent.fromIntent reads. Request code 0 with
        // FLAG_UPDATE_CURRENT makes each call reuse one PendingIntent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags)
    }
}
