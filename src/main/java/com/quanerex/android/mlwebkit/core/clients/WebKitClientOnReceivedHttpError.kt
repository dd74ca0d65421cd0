package com.quanerex.android.mlwebkit.core.clients

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.quanerex.android.mlwebkit.core.error.NetworkWebError

/**
 * Notifies the http error receipt to the platform
 * @param errorResponse the response received.
 * @param request the request that produced the error.
 */
internal suspend fun WebKitClient.notifyReceivedHttpError(
    errorResponse: WebResourceResponse?,
    request: WebResourceRequest?
) {
    interceptors.errorInterceptors.forEach {
        // A fresh error is built for each interceptor, so none shares an instance; a null response
        // or request leaves its fields null.
        val loadWebViewError = NetworkWebError(
            errorResponse?.statusCode,
            errorResponse?.reasonPhrase,
            request?.url?.toString(),
            request?.isForMainFrame
        )
        it.handleError(loadWebViewError)
    }
}
