/*
 * On connection timeout, tags and ends the bridge connection span, then closes the channel so a
 * waiting onLoadFinished gets null.
 */
package com.quanerex.android.mlwebkit.page.interceptors

import com.quanerex.android.mlwebkit.page.tracing.tracer.TraceWriter

internal fun TraceInterceptor.onConnectionTimeout() {
    (bridgeJsConnectionTraceHandler.tracer as TraceWriter?)?.apply {
        addTags("WebkitPageBridgeConnection", mapOf("connection_timed_out" to ""))
        endTrace("WebkitPageBridgeConnection", null)
    }
    channel.close()
}
