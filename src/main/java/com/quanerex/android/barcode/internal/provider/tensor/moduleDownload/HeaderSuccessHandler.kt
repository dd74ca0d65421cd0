/*
 * Callback for a model header check. It compares the locally stored model version with the offered
 * one, and starts a fresh download unless they match.
 */
package com.quanerex.android.barcode.internal.provider.tensor.moduleDownload

import android.content.Context

internal class HeaderSuccessHandler(private val receiver: ModelDownloader) : Function3<String, String, Boolean, Unit> {
    override fun invoke(p0: String, p1: String, p2: Boolean) {
        var currentVersion = ""
        val ctx = ModelDownloader.contextRef?.get()
        if (ctx != null) {
            val prefs = ctx.getSharedPreferences("tensorFallbackModuleVersion", Context.MODE_PRIVATE)
            currentVersion = if (prefs.contains("localVersion")) {
                prefs.getString("localVersion", "") ?: ""
            } else ""
        }
        // Example: stored "2", offered "2" and p2 true skips the download. An empty stored
        // version, which includes a missing context, or p2 false always downloads.
        if (currentVersion.isEmpty() || currentVersion != p0 || !p2) {
            ModelDownloader.downloadModelDefaults(receiver, false, 0, p0, p1, 1)
        }
    }
}
