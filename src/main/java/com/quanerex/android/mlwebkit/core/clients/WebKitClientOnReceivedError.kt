package com.quanerex.android.mlwebkit.core.clients

import com.quanerex.android.mlwebkit.core.error.WebErrorWithData

/**
 * Notifies the error receipt to the platform
 * @param loadWebViewError the error received while loading.
 */
internal suspend fun WebKitClient.notifyReceivedError(loadWebViewError: WebErrorWithData) {
    // Every error interceptor receives the same error object, in list order.
    interceptors.errorInterceptors.forEach {
        it.handleError(loadWebViewError)
    }
}
