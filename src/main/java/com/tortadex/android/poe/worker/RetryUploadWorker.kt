/*
 * Reschedules uploads for every photo in PhotoDataStore. Each stored photoId and path pair becomes
 * a one-time UploadPhotoWorker request that waits for a connected network, carries both values as
 * input data and is tagged with the id.
 */
package com.tortadex.android.poe.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.tortadex.android.poe.database.PhotoDataStore

internal class RetryUploadWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val photoDataList = PhotoDataStore.getPhotoData(applicationContext)

        // Re-enqueue one unique upload per stored photo
        for ((photoId, path) in photoDataList) {
            val workRequest = OneTimeWorkRequestBuilder<UploadPhotoWorker>()
                .setInputData(workDataOf("PHOTO_TO_UPLOAD" to photoId, "POE_URL_PATH" to path))
                .addTag(photoId)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                ).build()

            // With KEEP, unique work named by photoId is ignored while work of that name is
            // pending or running, so repeated runs queue no duplicates.
            WorkManager
                .getInstance(applicationContext)
                .enqueueUniqueWork(
                    photoId,
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )
        }

        // Success is returned even for an empty list, since this worker only enqueues uploads.
        return Result.success()
    }
}
