/*
 * Base worker that runs the sync use case a subclass supplies and turns its upload status into a
 * WorkManager result.
 */
package com.tortadex.android.nfc.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tortadex.android.nfc.model.UploadStatus
import com.tortadex.android.nfc.usecase.SyncPendingDataUseCase
import com.tortadex.android.nfc.usecase.execute

abstract class UploadPendingDataWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    abstract fun getUseCase(): SyncPendingDataUseCase?

    final override suspend fun doWork(): Result {

        // If the subclass returns no use case, the status is null and the work is retried rather
        // than failed.
        val status = getUseCase()?.execute()

        return when(status) {
            UploadStatus.SUCCESS -> Result.success()
            UploadStatus.FAILED -> Result.retry()
            UploadStatus.UNKNOWN_ERROR -> Result.failure()
            null -> Result.retry()
        }
    }
}
