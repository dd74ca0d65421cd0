/*
 * Handles geofence transition broadcasts, which TrackGeofenceManager routes here through its
 * broadcast PendingIntent, by collecting the triggered request ids and unregistering them from the
 * geofencing client. It then queues a PostGeofencesWorker whose input holds those ids, the receive
 * time and, when location permission allows, the last known location. A null event or an event
 * with an error removes nothing and queues no work. The Data builder is shared between the
 * synchronous path and the location listeners, and each path builds it only once its keys are in
 * place.
 */
package com.tortadex.android.stimulator.manager.geofence

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices
import com.tortadex.android.stimulator.worker.PostGeofencesWorker
import java.util.concurrent.TimeUnit

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // On this branch nothing is removed and no work is queued, so the broadcast is dropped.
        if (geofencingEvent == null || geofencingEvent.hasError()) {
            val errorMessage = geofencingEvent?.let {
                GeofenceStatusCodes.getStatusCodeString(
                    geofencingEvent.errorCode
                )
            } ?: "Empty geofenceEvent"
        } else {
            // triggeringGeofences can be null; orEmpty then gives an empty array, so an empty id
            // list is removed and posted.
            val triggeredIds = geofencingEvent.triggeringGeofences?.map {
                it.requestId
            }?.toTypedArray().orEmpty()
            // The builder is left unbuilt so the location listener can add keys before build;
            // send_date is the receive time in epoch milliseconds.
            val inputData = Data.Builder()
                .putStringArray(
                    "triggered_geofences",
                    triggeredIds
                ).putLong(
                    "send_date",
                    System.currentTimeMillis()
                )
            val geofencingClient = LocationServices.getGeofencingClient(context)
            // The returned task is not awaited, so queuing the post does not wait for the removal
            // to finish.
            geofencingClient.removeGeofences(triggeredIds.toList())
            // From API 29 both fine and background location must be granted, and below that only
            // fine location. Without them the work is queued at once, without location keys.
            if (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) ==
                            PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            ) ==
                            PackageManager.PERMISSION_GRANTED
                } else {
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) ==
                            PackageManager.PERMISSION_GRANTED
                }
            ) {

                // Work is enqueued from the success or failure listener; a null or unavailable
                // last location still posts,
                // just without the accuracy and coordinate keys.
                LocationServices.getFusedLocationProviderClient(context).lastLocation
                    .addOnSuccessListener { location ->
                        if (location != null) {
                            // Location.accuracy is in meters, and latitude and longitude are in
                            // degrees.
                            inputData.putFloat("accuracy", location.accuracy)
                                .putDouble("user_latitude", location.latitude)
                                .putDouble(
                                    "user_longitude",
                                    location.longitude
                                )
                        }
                        // Building happens here, after any location keys were put, so the posted
                        // data carries them when a location was available.
                        enqueuePostGeofences(context, inputData.build())
                    }
                    .addOnFailureListener {
                        // A failed location lookup still posts the triggered ids, just without
                        // location keys.
                        enqueuePostGeofences(context, inputData.build())
                    }
            } else {
                enqueuePostGeofences(context, inputData.build())
            }
        }
    }

    /**
     * Uses one unique work name with REPLACE, so a newer trigger cancels a pending or running
     * earlier post and only the latest input is sent. Retries back off exponentially from 10
     * seconds, for example 10 s, then 20 s, then 40 s.
     */
    private fun enqueuePostGeofences(context: Context, data: Data) {
        WorkManager.getInstance(context).enqueueUniqueWork(
            "POST_GEOFENCES_WORKER",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<PostGeofencesWorker>().setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                10000,
                TimeUnit.MILLISECONDS
            ).setInputData(data).build()
        )
    }
}
