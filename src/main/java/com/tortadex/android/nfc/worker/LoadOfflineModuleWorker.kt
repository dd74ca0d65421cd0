/*
 * WorkManager base worker that parses a JSON map of string parameters from its input data, passes
 * it with a force flag to the use case a subclass supplies, and maps the returned upload status to
 * a WorkManager result.
 */
package com.tortadex.android.nfc.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.reflect.TypeToken
import com.tortadex.android.nfc.model.UploadStatus
import com.tortadex.android.nfc.usecase.TemplateAndDataResolverUseCase
import com.tortadex.android.nfc.usecase.execute
import com.quanerex.android.commons.serialization.GsonParser

abstract class LoadOfflineModuleWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    abstract fun getUseCase() : TemplateAndDataResolverUseCase?

    final override suspend fun doWork(): Result {

        val params = GsonParser.getInstance().fromJson<Map<String, String>>(inputData.getString("RAW_PARAMS"),
            object : TypeToken<Map<String, String>>() {}.type
        )

        // The force flag is false when the IS_FORCE key is absent or not stored as a Boolean.
        val uploadStatus = getUseCase()!!.execute(params, inputData.keyValueMap["IS_FORCE"] as? Boolean ?: false)
        return when(uploadStatus) {
            UploadStatus.SUCCESS -> Result.success()
            // FAILED and null both ask WorkManager to retry; only UNKNOWN_ERROR ends the work as
            // failed.
            UploadStatus.FAILED -> Result.retry()
            UploadStatus.UNKNOWN_ERROR -> Result.failure()
            null -> Result.retry()
        }
    }
}
