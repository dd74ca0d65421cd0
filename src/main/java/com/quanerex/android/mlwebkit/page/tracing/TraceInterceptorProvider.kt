/*
 * Supplies the page's TraceInterceptor, or null when tracing is switched off in the configuration.
 */
package com.quanerex.android.mlwebkit.page.tracing

import com.quanerex.android.mlwebkit.page.interceptors.TraceInterceptor

internal class TraceInterceptorProvider(private val pageTraceConfig: PageTraceConfig) :
    () -> TraceInterceptor? {

    /**
     * Each call returns a new interceptor built from the two handlers the configuration already
     * holds.
     */
    override fun invoke(): TraceInterceptor? =
        if (!pageTraceConfig.enabled) {
            null
        } else {
            TraceInterceptor(
                pageTraceConfig.pageTraceHandler,
                pageTraceConfig.bridgeJSConnectionTraceHandler
            )
        }
}
