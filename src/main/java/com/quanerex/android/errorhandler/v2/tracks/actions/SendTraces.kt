/*
 * Sends a batch of traces through ErrorTraceApi and wraps the outcome in a Result.
 */
package com.quanerex.android.errorhandler.v2.tracks.actions

import com.quanerex.android.errorhandler.v2.tracks.entites.ErrorTrace
import com.quanerex.android.errorhandler.v2.tracks.sources.ErrorTraceApi
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class SendTraces(
    private val source: ErrorTraceApi
) {
    /**
     * The callback-style API suspends directly on the current continuation, and runCatching turns
     * anything thrown into a failed Result instead of propagating it.
     */
    suspend fun send(traces: List<ErrorTrace>) = runCatching {
        // Each trace is mapped to its transport DTO before sending
        suspendCoroutineUninterceptedOrReturn { source.sendTraces(traces.map { trace -> trace.toDto() }, it) }
    }
}
