/*
 * Creates a StartupActionsTracerHolder around the configuration's tracer each time the provider is
 * invoked.
 */
package com.quanerex.android.mlwebkit.page.tracing

internal class StartupActionsTraceHandlerProvider(private val pageTraceConfig: PageTraceConfig) :
    () -> StartupActionsTracerHolder {

    override fun invoke(): StartupActionsTracerHolder =
        StartupActionsTracerHolder(pageTraceConfig.tracer)
}
