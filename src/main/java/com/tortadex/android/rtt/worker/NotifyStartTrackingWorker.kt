/*
 * Reports to the backend that tracking has started for one device, as a WorkManager job. doWork
 * reads the device id from its input data, passes it to the shared WorkerConfig network client and
 * maps the outcome onto a WorkManager result.
 */
package com.tortadex.android.rtt.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException

class NotifyStartTrackingWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val deviceId = inputData.getString("device_id")
        // A missing id is sent to the crash tracker and ends the work before any network call.
        if (deviceId == null) {
            CrashTracker.notifyException(TrackableException("Device id must not null"))
            return Result.failure()
        }

        return try {
            WorkerConfig.networkClient.startTracking(deviceId)
            // The class name is resolved but not used.
            NotifyStartTrackingWorker::class.simpleName
            Result.success()
        } catch (t: Throwable) {
            NotifyStartTrackingWorker::class.simpleName
            Result.failure()
        }
    }
}
