/*
 * Supplies a fresh TracerHolder that wraps the tracer from the shared page trace configuration.
 */
package com.quanerex.android.mlwebkit.page.tracing

internal class BridgeJsConnectionTraceHandlerProvider(
    private val pageTraceConfig: PageTraceConfig
) : () -> TracerHolder {

    override fun invoke(): TracerHolder = TracerHolder(pageTraceConfig.tracer)
}
