/*
 * Streams a downloaded model body into an auxiliary model file, then checks its MD5 against the
 * expected hash. On a match it hands the version and hash to WriteSuccessHandler. Any exception
 * along the way goes to receiver.onDownloadError, together with the retry count and a
 * WriteFailureHandler. Both streams are closed in finally.
 */
package com.quanerex.android.barcode.internal.provider.tensor.moduleDownload

import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

internal fun saveDownloadedModel(
    receiver: ModelDownloader,
    modelUrl: String,
    retryCount: Int,
    modelVersion: String,
    hashMD5: String,
    response: Response<ResponseBody>
) {
    val body = response.body()
    val start = System.currentTimeMillis()

    val failureHandler = WriteFailureHandler(receiver)
    val successHandler = WriteSuccessHandler(receiver)

    var inputStream: InputStream? = null
    var fos: OutputStream? = null

    try {
        val ctx = ModelDownloader.contextRef?.get()
        // A null body is reported only when the flag is on. It then ends the call without entering
        // the error path.
        if (body == null) {
            if (ctx != null && receiver.isFlagEnabled(ctx, "is_tensor_provider_report_enable")) {
                val tracker = TrackableException("ResponseBody == null: $modelUrl")
                val wrapper = TrackableException("download_ml_model", tracker)
                CrashTracker.notifyException(wrapper)
            }
            return
        }

        val cacheFile = if (ctx != null) {
            ModelDownloader.createModelFile(ctx, "aux_bar_qr_detector")
        } else null

        // A missing context or a failed file creation throws here, so the catch below routes it to
        // onDownloadError.
        val targetFile = cacheFile ?: throw TrackableException("Empty model creation failed")

        var bytesRead = 0
        val buffer = ByteArray(4096)
        inputStream = body.byteStream()
        fos = FileOutputStream(targetFile)

        // read returns -1 at end of stream. Each chunk of up to 4096 bytes is written using its
        // actual length, so a short last chunk, say 1000 bytes, writes exactly 1000.
        bytesRead = inputStream.read(buffer)
        while (bytesRead != -1) {
            fos.write(buffer, 0, bytesRead)
            bytesRead = inputStream.read(buffer)
        }
        fos.flush()

        val computedMd5 = receiver.computeMd5(targetFile)
        // Exact string comparison, so hashMD5 must use the same text form that computeMd5 returns.
        val isValid = computedMd5 == hashMD5
        if (!isValid) {
            throw TrackableException("MD5 check failed")
        }

        successHandler.invoke(modelVersion, hashMD5)
    } catch (error: Exception) {
        receiver.onDownloadError(retryCount, modelVersion, hashMD5, failureHandler, error)
    } finally {
        // Either stream may still be null if the failure came before it was opened.
        inputStream?.close()
        fos?.close()
    }
}
