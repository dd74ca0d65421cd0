package com.quanerex.android.mlwebkit.core.clients

import android.graphics.Bitmap

/**
 * Notifies the page started loading event to the platform.
 * @param url the URL to be loaded.
 * @param favicon the favicon for this page.
 */
internal suspend fun WebKitClient.notifyPageStarted(url: String?, favicon: Bitmap?) {
    // Interceptors receive only the URL, which may be null; the favicon is not forwarded.
    interceptors.loadStartedInterceptors.forEach {
        it.onLoadStarted(url)
    }
}
