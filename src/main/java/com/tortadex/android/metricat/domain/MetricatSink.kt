package com.tortadex.android.metricat.domain

import android.content.Context

/**
 * Where metrics are kept until they are sent. Kotlin form of MetricatSink.java (left out of the
 * build: a Java interface can't declare the suspend members that the repository overrides and the
 * worker calls).
 */
interface MetricatSink {
    suspend fun saveMetric(metricatData: MetricatData): Result<Unit>

    suspend fun getAllMetrics(): Result<List<MetricatData>>

    suspend fun deleteAllMetrics(): Result<Unit>

    suspend fun deleteMetricsByTimestamps(timestamps: List<Long>): Result<Unit>

    suspend fun syncMetrics(metrics: List<MetricatData>, siteId: String, context: Context): Result<Unit>
}
