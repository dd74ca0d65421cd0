/*
 * Reports triggered geofences to the backend. It reads the triggered ids, user position, accuracy
 * and send time from its input data, then matches the ids against geofences held in local storage.
 * It builds one report per match, carrying both the geofence and user locations. All reports are
 * posted in a single call, and each one is tracked as an analytics event only after that post
 * succeeds. Failures retry until the attempt count exceeds five.
 */
package com.tortadex.android.stimulator.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tortadex.android.stimulator.network.StimulusApiProvider
import com.tortadex.android.stimulator.storage.CatalogStorage
import com.tortadex.android.stimulator.storage.GeofenceStorage
import com.tortadex.android.stimulator.utils.TrackingHelper
import com.tortadex.android.stimulator.storage.getData
import com.tortadex.stimulator.model.geofence.GeofenceData
import com.tortadex.stimulator.model.geofence.LocationData
import com.tortadex.stimulator.model.geofence.TriggeredGeofenceData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

internal class PostGeofencesWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    /**
     * runBlocking keeps all the work inside the synchronous doWork, which returns only after the
     * block completes on the IO dispatcher.
     */
    override fun doWork(): Result = runBlocking(Dispatchers.IO) {
        // Missing or mistyped inputs fall back to defaults: no ids, accuracy -1, and zero for the
        // coordinates and the time. With no ids nothing matches, and the worker succeeds without
        // posting.
        val triggeredGeofences = inputData.keyValueMap["triggered_geofences"] as? Array<String> ?: listOf<String>().toTypedArray()
        val accuracy = inputData.keyValueMap["accuracy"] as? Float ?: -1f
        val userLatitude = inputData.keyValueMap["user_latitude"] as? Double ?: 0.0
        val userLongitude = inputData.keyValueMap["user_longitude"] as? Double ?: 0.0
        val sendDate = inputData.keyValueMap["send_date"] as? Long ?: 0L

        val storage : CatalogStorage<GeofenceData> = GeofenceStorage()
        // For example, triggered ids a and c against stored geofences a, b and c yield two
        // reports; stored entries with other ids are dropped.
        val geofences = storage.getData().orEmpty().filter { triggeredGeofences.contains(it.id) }.map {
            TriggeredGeofenceData(
                id = it.id,
                geoLocation = LocationData(
                    latitude = it.latitude,
                    longitude = it.longitude
                ),
                userLocation = LocationData(
                    latitude = userLatitude,
                    longitude = userLongitude
                ),
                facilityId = it.facilityId,
                accuracy = accuracy,
                sendDate = sendDate,
                events = it.events
            )
        }
        return@runBlocking if(geofences.isNotEmpty()){
            try {
                val isSuccess = StimulusApiProvider.api.postGeofences(geofences)
                if(isSuccess) {
                    geofences.forEach {
                        trackGeofence(this@PostGeofencesWorker, it)
                    }
                    Result.success()
                } else if(runAttemptCount > 5) Result.failure() else Result.retry()
            } catch (e: Throwable) {
                PostGeofencesWorker::class.simpleName
                if(runAttemptCount > 5) Result.failure() else Result.retry()
            }
        } else Result.success()
    }

    companion object {
        fun trackGeofence(worker: PostGeofencesWorker, geofenceData: TriggeredGeofenceData) {
            TrackingHelper.MelidataBuilder("/stimulator/post_geofence").apply {
                addParam("geofence_id", geofenceData.id)
                addParam("facility_id", geofenceData.facilityId)
                addParam("send_date", geofenceData.sendDate)
                track(worker.applicationContext)
            }
        }
    }
}
