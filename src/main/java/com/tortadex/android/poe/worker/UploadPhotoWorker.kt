/*
 * Runs as a WorkManager coroutine job that uploads one cached photo to an API whose URL path comes
 * from the input data. It shows a notification while the upload runs, then builds a POEApiSetup
 * and keeps it in pendingUpload, which handleUploadResult later reads to get the upload use case.
 * The returned state is mapped to a WorkManager result: Idle clears the cache, the stored photo
 * data and the notification; Retry retries until RETRY_LIMIT; anything else ends the job through
 * cleanupAndFail. runAttemptCount, compared with RETRY_LIMIT, decides between retrying and giving
 * up.
 */
package com.tortadex.android.poe.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.tortadex.android.poe.configuration.POEApiSetup
import com.tortadex.android.poe.database.PhotoDataStore
import com.tortadex.android.poe.model.ApiDataSource
import com.tortadex.android.poe.model.Idle
import com.tortadex.android.poe.model.NotificationData
import com.tortadex.android.poe.model.PhotoToUploadData
import com.tortadex.android.poe.model.Retry
import com.tortadex.android.poe.notification.NotificationHelper
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.local.storage.util.DeviceCacheStorage
import java.io.File

class UploadPhotoWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    /**
     * Set in doWork before handleUploadResult runs; if it is still null there, the upload state is
     * null and the job ends in cleanupAndFail.
     */
    @JvmField
    var pendingUpload: POEApiSetup? = null

    /**
     * Ends the job for good without a retry: it removes the notification and the cached file, but
     * leaves the PhotoDataStore entry in place.
     */
    fun cleanupAndFail(photoId: String?): ListenableWorker.Result {
        val notificationHelper = NotificationHelper
        notificationHelper.dismissNotification(context = applicationContext)

        if (photoId != null) {
            deleteCachedPhoto(photoId)
        }
        return ListenableWorker.Result.Failure()
    }

    override suspend fun doWork(): ListenableWorker.Result {
        // The cache name also serves as the photo id for PhotoDataStore and for deleting from the
        // cache.
        val cacheName: String? = inputData.getString("PHOTO_TO_UPLOAD")

        // Get the POE API url path
        val poeUrlPath: String? = inputData.getString("POE_URL_PATH")

        // Retrieving the cached photo file
        val photo: File? = cacheName?.let {
            // If the lookup throws, photo becomes null and the job carries on; shouldStopRetries
            // checks for that null later.
            try {
                DeviceCacheStorage(applicationContext).getCacheFile(it)
            } catch (exception: Exception) {
                if (runAttemptCount >= RETRY_LIMIT) {
                    CrashTracker.notifyException(
                        TrackableException("Upload photo retry limit reached, file don't found: $cacheName", exception)
                    )
                    ListenableWorker.Result.failure()
                }
                handleFailure(exception)
                null
            }
        }

        val notificationData = NotificationData(
            title = inputData.getString("NOTIFICATION_TITLE"),
            content = inputData.getString("NOTIFICATION_CONTENT"),
            smallIcon = inputData.getString("NOTIFICATION_SMALL_ICON"),
            largeIcon = inputData.getString("NOTIFICATION_LARGE_ICON"),
            link = inputData.getString("NOTIFICATION_LINK")
        )

        val photoToUploadData = PhotoToUploadData(
            cacheName,
            photo
        )

        val poeApiDataSource = poeUrlPath?.let {
            ApiDataSource(it)
        }

        try {
            NotificationHelper.showNotification(applicationContext, notificationData)
        } catch (e: Exception) {
            CrashTracker.notifyException(
                TrackableException("Error sending notification for photo: $cacheName", e)
            )
        }

        pendingUpload = poeApiDataSource?.let { dataSource ->
            POEApiSetup(dataSource)
        }

        // A missing URL path means there is no data source, so the job fails at once and cleans
        // up.
        val holder = pendingUpload ?: return cleanupAndFail(cacheName)

        // Instantiate ServiceContainer lazily using apiDataSource
        holder.getOrCreateContainer()

        // Stops only when the photo is missing and the attempt limit has been reached. A missing
        // photo on an earlier attempt still goes on to the upload.
        if (shouldStopRetries(photoToUploadData, poeUrlPath)) {
            return cleanupAndFail(cacheName)
        }

        return handleUploadResult(photoToUploadData, poeUrlPath)
    }

    suspend fun shouldStopRetries(photoToUploadData: PhotoToUploadData, poeUrlPath: String?): Boolean {
        val isPhotoNull: Boolean = photoToUploadData.photo == null
        // runAttemptCount starts at 0, so with RETRY_LIMIT 10 this first holds on the eleventh
        // run.
        val isRetryCountExceeded: Boolean = runAttemptCount >= RETRY_LIMIT
        if (isPhotoNull && isRetryCountExceeded) {
            val photoId: String? = photoToUploadData.photoId
            if (poeUrlPath != null && photoId != null) {
                PhotoDataStore.removePhotoData(applicationContext, photoId, poeUrlPath)
            }
            return true
        }
        return false
    }

    suspend fun handleUploadResult(photoToUploadData: PhotoToUploadData, poeUrlPath: String?): ListenableWorker.Result {
        val uploadState = pendingUpload?.let { holder ->
            holder.getOrCreateContainer().useCase
        }?.uploadPhoto(photoToUploadData)
        // A null state, from a null holder or use case, falls into the else branch.
        return when (uploadState) {
            is Idle -> handleSuccess(photoToUploadData.photoId, poeUrlPath)
            is Retry -> handleFailure(uploadState.error)
            else -> cleanupAndFail(photoToUploadData.photoId)
        }
    }

    suspend fun handleSuccess(cacheName: String?, poeUrlPath: String?): ListenableWorker.Result.Success {
        // Delete photo from cache
        deleteCachedPhoto(cacheName)

        // Delete stored photo data
        if (!poeUrlPath.isNullOrEmpty() && cacheName != null) {
            PhotoDataStore.removePhotoData(applicationContext, cacheName, poeUrlPath)
        }

        // Dismiss the notification successful
        NotificationHelper.dismissNotification(applicationContext)

        return ListenableWorker.Result.Success()
    }

    fun handleFailure(error: Throwable): ListenableWorker.Result {
        // Dismiss the notification if error
        NotificationHelper.dismissNotification(applicationContext)

        // Attempts 0 to 9 return Retry. At attempt 10 the error is reported to crash tracking and
        // the job fails.
        if (runAttemptCount >= RETRY_LIMIT) {
            CrashTracker.notifyException(
                TrackableException(
                    "Upload photo retry limit reached, cause server/client: ",
                    error
                )
            )
            return ListenableWorker.Result.Failure()
        }

        return ListenableWorker.Result.Retry()
    }

    /**
     * Returns the delete result from DeviceCacheStorage, which every caller here ignores; a null
     * cacheName is passed through unchanged.
     */
    fun deleteCachedPhoto(cacheName: String?): Boolean {
        return DeviceCacheStorage(applicationContext).deleteFromCache(
            cacheName,
            "driver.experience/photo_custom_cache/"
        )
    }

    companion object {
        /**
         * Shared limit for the file-lookup failure, shouldStopRetries and handleFailure.
         */
        private const val RETRY_LIMIT = 10
    }
}
