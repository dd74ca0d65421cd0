/*
 * Stores a new trace, then runs the batch executor, so every creation also triggers an attempt to
 * send whatever is pending.
 */
package com.quanerex.android.errorhandler.v2.tracks.actions

import com.quanerex.android.errorhandler.v2.tracks.data.repositories.TraceRepository
import com.quanerex.android.errorhandler.v2.tracks.entites.ErrorTrace

internal class TraceCreator(
    private val repository: TraceRepository,
    private val executor: TraceBatchExecutor
) {
    suspend fun create(trace: ErrorTrace) {
        repository.insert(trace)
        executor()
    }
}
