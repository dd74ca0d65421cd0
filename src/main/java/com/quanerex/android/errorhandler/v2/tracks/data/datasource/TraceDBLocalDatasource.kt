package com.quanerex.android.errorhandler.v2.tracks.data.datasource

import com.quanerex.android.errorhandler.v2.tracks.data.database.ErrorTraceDao
import com.quanerex.android.errorhandler.v2.tracks.data.database.TraceEntity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Local datasource responsible for error trace storage operations.
 *
 * Wraps [ErrorTraceDao] and provides safe error handling via [Result].
 */
internal class TraceDBLocalDatasource(
    private val errorTraceDao: ErrorTraceDao,
) {

    /**
     * Returns a fresh current time on each call.
     */
    internal fun cutoffDate(): Date = Date()

    /**
     * Inserts an error trace into the local database safely.
     *
     * @param entity The [TraceEntity] to insert.
     */
    suspend fun insert(entity: TraceEntity): Result<Unit> {
        return executeSafe { errorTraceDao.insert(entity, cutoffDate()) }
    }

    /**
     * Retrieves pending traces, using a one hour window from the current time.
     */
    suspend fun getPending(): Result<List<TraceEntity>> {
        // Both clock reads happen before the IO switch, so the window is fixed when getPending is
        // called, not when the query runs.
        val currentTimeMillis = System.currentTimeMillis()
        val beforeTime = cutoffDate()
        return executeSafe {
            // 3600000L ms is one hour, so the window starts an hour before the call: a call at
            // 10:00 passes 09:00 as the lower bound and the time from cutoffDate() as beforeTime.
            errorTraceDao.getPending(TraceStatus.PENDING, currentTimeMillis - 3600000L, beforeTime)
        }
    }

    /**
     * Deletes traces by their database IDs.
     */
    suspend fun deleteByIds(referenceIds: List<Long>): Result<Unit> {
        return executeSafe {
            errorTraceDao.deleteByIds(referenceIds)
        }
    }

    /**
     * Updates the retry data and timestamp of the specified traces, keeping them pending.
     */
    suspend fun updateRetryAndTimestamp(ids: List<Long>, currentTimestamp: Long): Result<Unit> {
        return executeSafe {
            errorTraceDao.updateRetryAndTimestamp(ids, currentTimestamp, TraceStatus.PENDING)
        }
    }

    /**
     * Executes a block of code safely, catching any exception and encapsulating it in a [Result].
     * Never propagates crashes to the caller.
     *
     * @param call The suspending lambda to execute.
     */
    private suspend fun <T> executeSafe(call: suspend () -> T): Result<T> {
        // DAO work runs on the IO dispatcher, and any exception it throws comes back as a failed
        // Result.
        return withContext(Dispatchers.IO) {
            runCatching { call() }
        }
    }
}
