package com.quanerex.android.errorhandler.v2.tracks.sources

import android.content.Context
import androidx.appcompat.view.menu.q
import com.quanerex.android.errorhandler.v2.core.model.ErrorContext
import com.quanerex.android.errorhandler.v2.tracks.ErrorTrackingSource
import com.quanerex.android.errorhandler.v2.tracks.actions.SendTraces
import com.quanerex.android.errorhandler.v2.tracks.actions.TraceCreator
import com.quanerex.android.errorhandler.v2.tracks.entites.ErrorTrace
import com.quanerex.android.errorhandler.v2.tracks.traceability.TraceabilityDataModel
import com.quanerex.android.errorhandler.v2.utils.ErrorCoroutineScope
import com.quanerex.android.errorhandler.v2.utils.ErrorVisualType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PersistenceTrackingSource(
    private val actionQueue: TraceCreator,
    private val actionDispatcher: SendTraces,
    private val preferences: q
) : ErrorTrackingSource {

    // The dispatcher is fixed here, so every persisted trace runs on it. The name prefixes crash
    // reports from this scope's handler, e.g. "PersistenceTrackingSource: <message>".
    private val scope = ErrorCoroutineScope("PersistenceTrackingSource", Dispatchers.Default)

    override fun track(
        context: Context,
        ctx: ErrorContext,
        errorType: ErrorVisualType,
        traceabilityDataModel: TraceabilityDataModel?
    ) {
        // The trace entity is built on the caller's thread, before the coroutine starts. Failures
        // inside the coroutine go to the scope's handler and are reported, never thrown.
        val entity = preferences.c(context, ctx, errorType, traceabilityDataModel).toTrace()
        scope.launch { track(entity) }
    }

    // Keeps the trace locally when sending it fails
    private suspend fun track(newTrace: ErrorTrace) {
        val result = actionDispatcher.send(listOf(newTrace))
        // A successful result stores nothing, so this call never both sends and queues the same
        // trace.
        result.exceptionOrNull()?.let { actionQueue.create(newTrace) }
    }

}
