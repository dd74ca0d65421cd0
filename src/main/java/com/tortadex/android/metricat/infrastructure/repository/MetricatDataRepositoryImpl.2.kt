/*
 * Runs each DAO and API call on the IO dispatcher and turns any thrown exception into a failed
 * Result, so callers handle errors as values instead of catching them. Storage reads and deletes
 * go through MetricatDao, and syncing goes through MetricatApi. The class keeps no state beyond
 * these two collaborators.
 */
package com.tortadex.android.metricat.infrastructure.repository

import android.content.Context
import com.tortadex.android.metricat.domain.MetricatData
import com.tortadex.android.metricat.domain.MetricatSink
import com.tortadex.android.metricat.infrastructure.networking.MetricatApi
import com.tortadex.android.metricat.infrastructure.storage.dao.MetricatDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MetricatDataRepositoryImpl(
    private val database: MetricatDao,
    private val api: MetricatApi
) : MetricatSink {

    override suspend fun saveMetric(data: MetricatData): Result<Unit> =
        withContext(Dispatchers.IO) {
            // runCatching also catches CancellationException, so a cancelled insert comes back as
            // a failed Result.
            runCatching { database.insert(data) }
        }

    override suspend fun getAllMetrics(): Result<List<MetricatData>> =
        withContext(Dispatchers.IO) {
            runCatching { database.getAll() }
        }


    override suspend fun deleteAllMetrics(): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching { database.deleteAll() }
        }


    override suspend fun deleteMetricsByTimestamps(metrics: List<Long>): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching { database.deleteByTimestamps(metrics) }
        }

    override suspend fun syncMetrics(
        accessToken: String,
        metrics: List<MetricatData>,
        context: Context
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            // A sendMetrics exception becomes Result.failure, and the worker checks this before
            // deleting anything stored.
            runCatching { api.sendMetrics(accessToken, metrics, context) }
        }
}
