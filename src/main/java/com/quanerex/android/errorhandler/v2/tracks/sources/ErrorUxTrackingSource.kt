/*
 * Sends each tracked error to a backend as a one-item list, away from the caller's thread and
 * without blocking it. track maps the error through traceMapper and hands the result to
 * traceSender inside a coroutine. Only if that fails, and a remote flag allows it, is the failure
 * reported to CrashTracker with the error's code.
 */
package com.quanerex.android.errorhandler.v2.tracks.sources

import android.content.Context
import android.util.Log
import androidx.appcompat.view.menu.q
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.errorhandler.v2.core.model.ErrorContext
import com.quanerex.android.errorhandler.v2.tracks.ErrorTracker
import com.quanerex.android.errorhandler.v2.tracks.ErrorTrackingSource
import com.quanerex.android.errorhandler.v2.tracks.traceability.TraceabilityDataModel
import com.quanerex.android.errorhandler.v2.utils.ErrorVisualType
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ErrorUxTrackingSource(
        private val traceSender: ErrorTraceApi,
        private val traceMapper: q
) : ErrorTrackingSource {

    /**
     * Gives false when no flag provider is set, and the flag itself defaults to false. Each read
     * is passed to trackFlag, and track reads it only after a failed send.
     */
    internal fun isBugsnagEnabled(context: Context) =
            (FeatureFlags.flagProvider?.isFlagEnabled(context, "errorux_track_to_bugsnag_enabled", false) ?: false)
                    .also {
                        FeatureFlags.trackFlag("errorux_track_to_bugsnag_enabled", it)
                    }

    override fun track(
            context: Context,
            errorContext: ErrorContext,
            errorVisualType: ErrorVisualType,
            traceabilityData: TraceabilityDataModel?
    ) {
        // Each call starts its own scope, so track returns at once.
        MainScope().launch {
            // Any exception from mapping or sending lands in result instead of escaping.
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    val traceDto = traceMapper.c(context, errorContext, errorVisualType, traceabilityData)
                    // If sendTraces returns the suspension marker, the coroutine waits for the
                    // continuation to be resumed; otherwise that value ends the call at once.
                    suspendCoroutineUninterceptedOrReturn<Any?> { traceSender.sendTraces(listOf(traceDto), it) }
                    Log.i(ErrorTracker::class.java.simpleName, "Trace submission succeeded $traceDto ")
                }
            }

            // Delivery failures are reported only when the remote flag allows it
            if (result.isFailure && isBugsnagEnabled(context)) {
                val cause = result.exceptionOrNull() ?: Throwable("Undefined exception")
                // The error's codeId goes in as "error_code", and the original cause is wrapped.
                CrashTracker.notifyWithExtras(
                        mapOf("error_code" to errorContext.codeId),
                        TrackableException("Failure sending track to backend", cause)
                        )
            }
        }
    }
}
