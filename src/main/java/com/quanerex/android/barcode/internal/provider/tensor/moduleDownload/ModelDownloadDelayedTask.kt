/*
 * Runs saveDownloadedModel with the same arguments inside a withTimeout block of 1000 ms.
 */
package com.quanerex.android.barcode.internal.provider.tensor.moduleDownload

import kotlinx.coroutines.withTimeout
import okhttp3.ResponseBody
import retrofit2.Response

internal suspend fun delayedModelSave(
    receiver: ModelDownloader,
    modelUrl: String,
    retryCount: Int,
    modelVersion: String,
    hashMD5: String,
    response: Response<ResponseBody>
): Unit {
    withTimeout(1000L) {
        saveDownloadedModel(receiver, modelUrl, retryCount, modelVersion, hashMD5, response)
    }
}
