/*
 * Stores metric records through a DAO and posts them to a remote API, implementing MetricatSink.
 * Every operation runs on Dispatchers.IO inside try/catch, so callers get a Result instead of an
 * exception. Each caught exception goes to recordError with an empty map before it is returned as
 * a failure. Syncing never reads the database; the caller supplies the list, so reading, posting
 * and deleting are separate calls in an order the caller controls.
 */
package com.tortadex.android.metricat.infrastructure.repository

import android.content.Context
import com.facebook.imagepipeline.cache.k
import com.tortadex.android.metricat.domain.MetricatData
import com.tortadex.android.metricat.domain.MetricatSink
import com.tortadex.android.metricat.infrastructure.networking.MetricatApi
import com.tortadex.android.metricat.infrastructure.networking.model.MetricatBodyRequest
import com.tortadex.android.metricat.infrastructure.storage.dao.MetricatDao
import com.tortadex.android.metricat.infrastructure.storage.model.MetricatEntity
import com.tortadex.android.metricat.util.SecurityExtensionKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MetricatDataRepositoryImpl(
    private val database: MetricatDao,
    private val networkApi: MetricatApi
) : MetricatSink {
    /**
     * The domain object is converted to an entity inside the try, so a conversion error is also
     * caught and returned as a failure.
     */
    override suspend fun saveMetric(metricatData: MetricatData): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            database.insert(MetricatEntity.Companion.toEntity(metricatData))
            Result.success(Unit)
        } catch (e: Exception) {
            k.m.recordError(e, emptyMap<String, Any>())
            Result.failure(e)
        }
    }

    override suspend fun deleteAllMetrics(): kotlin.Result<Unit> = withContext(Dispatchers.IO) {
        try {
            database.deleteAll()
            Result.success(Unit)
        } catch (e: Exception) {
            k.m.recordError(e, emptyMap<String, Any>())
            Result.failure(e)
        }
    }

    /**
     * Only rows whose timestamps are listed are removed; an empty list is still passed to the DAO.
     */
    override suspend fun deleteMetricsByTimestamps(timestamps: List<Long>): kotlin.Result<Unit> = withContext(Dispatchers.IO) {
        try {
            database.deleteByTimestamps(timestamps)
            Result.success(Unit)
        } catch (e: Exception) {
            k.m.recordError(e, emptyMap<String, Any>())
            Result.failure(e)
        }
    }

    /**
     * Each entity is mapped back to the domain type; an empty table gives a successful empty list.
     */
    override suspend fun getAllMetrics(): kotlin.Result<List<MetricatData>> = withContext(Dispatchers.IO) {
        try {
            val metricsEntities = database.getAllMetrics()
            Result.success(metricsEntities.map { it.toMetricatData() })
        } catch (e: Exception) {
            k.m.recordError(e, emptyMap<String, Any>())
            Result.failure(e)
        }
    }

    override suspend fun syncMetrics(
        metrics: List<MetricatData>,
        siteId: String,
        context: Context
    ): kotlin.Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // With an empty list both firstOrNull calls give null, and Kotlin's nullable String
            // plus turns each into "null", so "null-null" is encrypted instead of the call
            // failing.
            val networkModel = MetricatBodyRequest.Companion.toBodyRequest(
                metrics,
                siteId,
                // Signed from "<first metric name>-<first occurrence time>"
                SecurityExtensionKt.encryptAes(
                    context,
                    metrics.firstOrNull()?.getMetricName()
                        .plus("-")
                        .plus(metrics.firstOrNull()?.getOccurrenceTime())
                )
            )

            // No stored rows are removed here, so after a success the metrics stay in the database
            // until a delete method runs.
            networkApi.postMetrics(networkModel, null)

            Result.success(Unit)
        } catch (e: Exception) {
            k.m.recordError(e, emptyMap<String, Any>())
            Result.failure(e)
        }
    }
}
