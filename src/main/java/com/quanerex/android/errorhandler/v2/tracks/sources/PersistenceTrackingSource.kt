package com.quanerex.android.errorhandler.v2.tracks.sources

import com.quanerex.android.errorhandler.v2.tracks.actions.SendTraces
import com.quanerex.android.errorhandler.v2.tracks.actions.TraceCreator
import com.quanerex.android.errorhandler.v2.tracks.entites.ErrorTrace

class PersistenceTrackingSource(
    private val actionQueue: TraceCreator,
    private val actionDispatcher: SendTraces
) {

    // Keeps the trace locally when sending it fails
    private suspend fun track(newTrace: ErrorTrace) {
        val result = actionDispatcher.send(listOf(newTrace))
        // A successful result stores nothing, so this call never both sends and queues the same
        // trace.
        result.exceptionOrNull()?.let { actionQueue.create(newTrace) }
    }

}
