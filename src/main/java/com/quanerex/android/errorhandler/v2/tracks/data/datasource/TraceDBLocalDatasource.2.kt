/*
 * Stores and fetches error-trace rows through the DAO, running every DAO call on the IO dispatcher
 * through executeSafe so that exceptions come back as a failed Result instead of being thrown.
 * getPending passes the DAO the current time and a cutoff seven days back, while
 * updateRetryAndTimestamp increments each entity's retryCount before writing it with the given
 * time.
 */
package com.quanerex.android.errorhandler.v2.tracks.data.datasource

import com.quanerex.android.errorhandler.v2.tracks.data.database.ErrorTraceDao
import com.quanerex.android.errorhandler.v2.tracks.data.database.TraceEntity
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TraceDBLocalDatasource(
    private val dao: ErrorTraceDao
) : TraceDataSource {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun insert(entity: TraceEntity): Result<Unit> = executeSafe {
        dao.insert(entity)
    }

    override suspend fun getPending(): Result<List<TraceEntity>> {
        val now = System.currentTimeMillis()
        // The cutoff is computed on the caller's thread before the switch to the dispatcher;
        // called at noon on the 10th it yields noon on the 3rd, and Calendar rolls back across
        // month or year boundaries.
        val cutoffDate = cutoffDate()
        return executeSafe {
            dao.getPending(now, cutoffDate)
        }
    }

    override suspend fun deleteByIds(list: List<TraceEntity>): Result<Unit> = executeSafe {
        dao.deleteByIds(list)
    }

    override suspend fun updateRetryAndTimestamp(
        list: List<TraceEntity>,
        now: Long
    ): Result<Unit> = executeSafe {
        // copy leaves the caller's entities untouched; an entity with retryCount 2 is written with
        // 3, and an empty list maps to an empty list.
        dao.updateEntities(list.map { it.copy(retryCount = it.retryCount + 1) }, now)
    }

    // Date seven days before now.
    fun cutoffDate() : Date {
        return Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -7)
        }.time
    }

    // Runs the block on the dispatcher and wraps its outcome in a Result.
    suspend fun <T> executeSafe(block: suspend () -> T): Result<T> =
        withContext(dispatcher) {
            // runCatching also catches CancellationException, so a cancelled call returns a
            // failure here rather than propagating.
            runCatching { block() }
        }
}
