/*
 * Success callback after the auxiliary model is written and verified. It stores the version and
 * MD5, reports the download time when the flag allows, then calls onComplete.
 */
package com.quanerex.android.barcode.internal.provider.tensor.moduleDownload

import android.content.Context
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import java.util.HashMap

internal class WriteSuccessHandler(
    private val receiver: ModelDownloader
) : Function2<String, String, Unit> {
    override fun invoke(p0: String, p1: String) {
        val ctx = ModelDownloader.contextRef?.get()
        if (ctx != null) {
            val prefs =
                ctx.getSharedPreferences("tensorFallbackModuleVersion", Context.MODE_PRIVATE)
            // These aux keys are separate from localVersion, which HeaderSuccessHandler reads.
            // apply() commits asynchronously.
            prefs?.edit()?.putString("localAuxVersion", p0)?.putString("localAuxMd5", p1)?.apply()
            if (receiver.isFlagEnabled(ctx, "is_download_time_bugsnag_report_enable")) {
                val extras = HashMap<String, Any>()
                // Example: a request made 5000 ms earlier gives downloadedAfter = 5000.
                val elapsed = System.currentTimeMillis() - receiver.lastRequestTime
                extras["downloadedAfter"] = elapsed
                CrashTracker.notifyWithExtras(extras, TrackableException("TensorFallback download"))
            }
        }
        // Runs even when the context is gone, so completion can be signalled without the
        // preferences being updated.
        val callback = receiver.onComplete
        if (callback != null) {
            callback.invoke()
        }
    }
}
