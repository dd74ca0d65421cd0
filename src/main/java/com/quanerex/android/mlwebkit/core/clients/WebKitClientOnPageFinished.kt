package com.quanerex.android.mlwebkit.core.clients

/**
 * Notifies the page finished loading event to the platform.
 * @param url the URL of the page that finished loading.
 */
internal suspend fun WebKitClient.notifyPageFinished(url: String?) {
    interceptors.loadFinishedInterceptors.forEach {
        it.beforeLoadUrl(url, lastError)
    }
    // Reset after all interceptors read it, so the next load starts without it.
    lastError = null
}
