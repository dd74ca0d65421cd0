/*
 * Maps between ErrorTrace domain objects and TraceEntity rows on top of the local data source. The
 * write methods (insert, deleteSuccessful, updateRetryAndTimestamp) hand any failure to
 * logger.trackError, tagged with the method name, and then return normally, so callers never see
 * those errors. getPending instead returns its failure to the caller.
 */
package com.quanerex.android.errorhandler.v2.tracks.data.repositories

import com.quanerex.android.errorhandler.v2.tracks.data.database.TraceEntity
import com.quanerex.android.errorhandler.v2.tracks.data.datasource.TraceDBLocalDatasource
import com.quanerex.android.errorhandler.v2.tracks.data.datasource.TraceStatus
import com.quanerex.android.errorhandler.v2.tracks.entites.ErrorTrace
import java.util.Date

internal class TraceRepository(
    private val dataSource: TraceDBLocalDatasource,
    private val logger: retrofit2.a
) {

    suspend fun insert(errorTrace: ErrorTrace) {
        dataSource
            .insert(errorTrace.toEntity())
            .onFailure {
                logger.trackError("TraceRepository::insert", it)
            }
    }

    /**
     * On success each row's data is turned back into an ErrorTrace whose timestamp is overwritten
     * with the row's rowId. An empty pending list gives an empty success, and a failure is
     * re-wrapped unchanged.
     */
    suspend fun getPending(): Result<List<ErrorTrace>> =
        dataSource.getPending().fold(
            onSuccess = { entities ->
                Result.success(entities.map { entity ->
                    entity.data.toTrace().also { trace ->
                        trace.timestamp = entity.rowId
                    }
                })
            },
            onFailure = {
                Result.failure<List<ErrorTrace>>(it)
            }
        )

    suspend fun deleteSuccessful(list: List<Long>) {
        dataSource
            .deleteByIds(list)
            .onFailure {
                logger.trackError("TraceRepository::deleteSuccessful", it)
            }
    }

    suspend fun updateRetryAndTimestamp(list: List<Long>) {
        dataSource
            .updateRetryAndTimestamp(list, currentTimeMillis)
            .onFailure {
                logger.trackError("TraceRepository::updateRetryAndTimestamp", it)
            }
    }

    /**
     * A getter rather than a stored value, so each update reads a fresh clock time instead of one
     * fixed when the repository was built.
     */
    private val currentTimeMillis get() = System.currentTimeMillis()

    /**
     * New rows always start as PENDING with zero retries, with lastRetryTimestamp fixed at 0 and
     * createdAt set to the current time.
     */
    private fun ErrorTrace.toEntity() =
        TraceEntity(
            this.toDto(),
            TraceStatus.PENDING,
            0,
            0L,
            Date()
        )
}
