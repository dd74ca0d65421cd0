/*
 * Builds a new PageLifecycleTraceHandler on each call from the configuration's tracer.
 */
package com.quanerex.android.mlwebkit.page.tracing

internal class PageTraceHandlerProvider(private val pageTraceConfig: PageTraceConfig) :
    () -> PageLifecycleTraceHandler {

    override fun invoke(): PageLifecycleTraceHandler =
        PageLifecycleTraceHandler(pageTraceConfig.tracer)
}
