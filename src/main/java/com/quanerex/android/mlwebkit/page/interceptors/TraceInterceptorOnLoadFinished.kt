package com.quanerex.android.mlwebkit.page.interceptors

import com.quanerex.android.login.AppUtils
import com.quanerex.android.mlwebkit.page.tracing.PageWebviewLoadTrace
import com.quanerex.android.mlwebkit.page.tracing.tracer.TraceWriter
import com.quanerex.android.mlwebkit.page.tracing.tracer.Tracer

/**
 * The bridge-connection trace is ended first, then this waits for attributes from onConnect, then
 * the webview load trace is ended.
 */
internal suspend fun TraceInterceptor.onLoadFinished() {

    bridgeJsConnectionTraceHandler.tracer?.let(::endBridgeConnectionTrace)

    // Waits for the attributes that onConnect sends through the channel
    val attributes = channel.receiveCatching().getOrNull()
    // receiveCatching gives a closed result instead of throwing, so a channel closed with no
    // element lands in the else branch.
    if (attributes != null) {
        // This non-null cast throws if the tracer is not a TraceWriter.
        bridgeJsConnectionTraceHandler.tracer?.also {
            (it as TraceWriter).apply {
                // The same attributes go on both the lifecycle and the webview load traces before
                // the bridge trace stops.
                addAttributes("WebkitLifecycleLoad", attributes)
                addAttributes("WebkitPageWebviewLoad", attributes)
                stopTrace("WebkitPageBridgeConnection", attributes)
            }
        }
    } else {
        // With no tracer attributes available, the timeout mark is kept in the pending attributes.
        pageTraceHandler.pendingAttributes.putAll(
            kotlin.collections.w.C0(com.facebook.appevents.integrity.a.z(Pair("connection_timed_out", "")))
        )
    }
    // This runs in both branches, so the webview load trace ends whether or not attributes
    // arrived.
    endWebviewLoadTrace()

    androidx.camera.core.d.h(channel, null, 1, null)
}

private fun endBridgeConnectionTrace(tracer: Tracer) {
    AppUtils.trace(tracer, "WebkitPageBridgeConnection", null, "WebkitPageWebviewLoad", 2, null)
}

private fun TraceInterceptor.endWebviewLoadTrace() {
    pageTraceHandler.apply {
        // The finished flag is set before tracing, so a second call on the same handler ends
        // nothing.
        tracer?.takeIf { !finished } ?.also {
            finished = true

            val parentTrace = PageWebviewLoadTrace.PARENT
            // A transition is recorded only when the current trace has moved away from PARENT.
            if (parentTrace != currentTrace) {
                traceTransition(it, parentTrace, currentTrace)
            }

            AppUtils.traceSimple(it, currentTrace.name, null, 2, null)
            applyAttributes(it)
        }
    }
}
