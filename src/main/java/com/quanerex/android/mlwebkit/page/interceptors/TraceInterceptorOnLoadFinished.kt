/*
 * Finishes page load tracing: waits on the channel for the bridge attributes sent by onConnect,
 * adds them to the load spans or records a timeout, then ends the webview load trace once and
 * closes the channel.
 */
package com.quanerex.android.mlwebkit.page.interceptors

import com.quanerex.android.mlwebkit.page.tracing.PageWebviewLoadTrace
import com.quanerex.android.mlwebkit.page.tracing.tracer.TraceWriter
import com.quanerex.android.mlwebkit.page.tracing.tracer.Tracer

internal suspend fun TraceInterceptor.onLoadFinished() {

    bridgeJsConnectionTraceHandler.tracer?.let(::endBridgeConnectionTrace)

    // Waits for the attributes that onConnect sends through the channel
    @Suppress("UNCHECKED_CAST")
    val attributes = channel.receiveCatching().getOrNull() as Map<String, Any?>?
    if (attributes != null) {
        bridgeJsConnectionTraceHandler.tracer?.also {
            (it as TraceWriter).apply {
                addTags("WebkitLifecycleLoad", attributes)
                addTags("WebkitPageWebviewLoad", attributes)
                endTrace("WebkitPageBridgeConnection", attributes)
            }
        }
    } else {
        // A closed channel, as after onConnectionTimeout, yields null from receiveCatching, so the
        // timeout is kept as a pending attribute instead.
        pageTraceHandler.pendingAttributes.putAll(mapOf("connection_timed_out" to ""))
    }
    endWebviewLoadTrace()

    channel.close()
}

private fun endBridgeConnectionTrace(tracer: Tracer) {
    (tracer as TraceWriter).startTrace("WebkitPageBridgeConnection", null, "WebkitPageWebviewLoad")
}

private fun TraceInterceptor.endWebviewLoadTrace() {
    pageTraceHandler.apply {
        // The finished flag makes this body run at most once per page trace handler, so a repeated
        // load finish does not end the trace again.
        tracer?.takeIf { !finished } ?.also {
            finished = true

            val parentTrace = PageWebviewLoadTrace.INSTANCE
            // A transition is recorded only when the current trace has moved away from the webview
            // load trace.
            if (parentTrace != currentTrace) {
                reportInvalidTraceOrder(it, parentTrace, currentTrace)
            }

            (it as TraceWriter).endTrace(currentTrace.spanName, null)
            finishTrace(it)
        }
    }
}
