/*
 * Uploads a device's stored location records to the backend and then removes them from the local
 * database. doWork reads the device id and loads that device's rows through the location DAO. It
 * posts the rows in batches and deletes each batch by its timestamps only after that batch's post
 * returns.
 */
package com.tortadex.android.rtt.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.tortadex.android.rtt.network.model.location.LocationRequest
import com.tortadex.android.rtt.storage.RTTDatabase
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException

class PostLocationWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val deviceId = inputData.getString("device_id")
        if (deviceId == null) {
            CrashTracker.notifyException(TrackableException("Device id must not null"))
            return Result.failure()
        }

        val entities = RTTDatabase.getDatabase(applicationContext).locationDao().getLocations(deviceId)
        if (entities.isNotEmpty()) {
            // A batch holds at most 500 rows. For example, 1,201 rows go out as three posts of
            // 500, 500 and 201.
            entities.chunked(500).forEach {
                val chunkedTimestamps : List<Long> = it.map { entity -> entity.timestamp }
                // The class name and the timestamps text are built but not used.
                PostLocationWorker::class.simpleName
                chunkedTimestamps.toString()
                try {
                    // The request carries the send time in whole seconds.
                    val timestamp = System.currentTimeMillis() / 1000
                    WorkerConfig.networkClient.postLocations(LocationRequest(it, deviceId, timestamp))

                    // Because deletion follows the post, a failed post leaves its rows stored for
                    // a later run.
                    RTTDatabase.getDatabase(applicationContext).locationDao().deleteByTimestamps(chunkedTimestamps)
                    PostLocationWorker::class.simpleName
                    chunkedTimestamps.toString()
                } catch (t: Throwable) {
                    // Returning here skips the remaining batches. Batches already sent stay
                    // deleted, so a later run posts only what is left.
                    return Result.failure()
                }
            }
        }

        return Result.success()
    }
}
