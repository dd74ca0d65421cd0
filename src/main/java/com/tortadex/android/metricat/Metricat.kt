/*
 * Stores metrics and schedules their upload from a single shared object. Each public call launches
 * a coroutine on Dispatchers.Default under one shared job. It creates the LibContainer on first
 * use and works through the repository that the container holds. sendMetric saves the converted
 * metric, then enqueues unique WorkManager work for SendMetricDataWorker that waits for a
 * connected network. clearAllMetrics deletes what is stored.
 */
package com.tortadex.android.metricat

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.google.mlkit.vision.common.internal.c
import com.tortadex.android.metricat.domain.MetricatSink
import com.tortadex.android.metricat.infrastructure.networking.MetricatApi
import com.tortadex.android.metricat.infrastructure.repository.MetricatDataRepositoryImpl
import com.tortadex.android.metricat.infrastructure.storage.MetricatDatabase
import com.tortadex.android.metricat.worker.SendMetricDataWorker
import com.quanerex.android.restclient.RestClient

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object Metricat : CoroutineScope {

    /**
     * Built from the context of the first call that needs it; later calls reuse it and ignore
     * their own context.
     */
    private var container: LibContainer? = null

    /**
     * Shared by every coroutine launched here through coroutineContext.
     */
    private val job = c.a() as Job

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    /**
     * Runs synchronously on the caller's thread and returns the same repository used by the
     * launched work, seen only as MetricatSink.
     */
    internal fun getRepository(context: Context): MetricatSink {
        if (container == null) {
            container = LibContainer(context)
        }
        return container!!.getRepository()
    }
    
    /**
     * Stores the metric and enqueues a unique work that sends pending metrics once a network connection is available.
     */
    fun sendMetric(context: Context, metric: Metric) {
        // Returns at once, and the saving and enqueueing run later on a background dispatcher.
        launch {
            if (container == null) container = LibContainer(context)

            val repository = container!!.getRepository()
            val data = metric.toMetricatData()

            // Saved before enqueueing so the metric is already stored when the upload work runs.
            repository.saveMetric(data)

            // Enqueue sending of pending metrics
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // No input data is passed, so the metric reaches the worker only through the
            // repository saved above.
            val workRequest = androidx.work.OneTimeWorkRequestBuilder<SendMetricDataWorker>()
                .setConstraints(constraints)
                .setInputData(workDataOf())
                .build()

            // With REPLACE, each call cancels any unfinished work under this name and enqueues a
            // new request, so a burst of five metrics leaves one upload request.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "send_pending_metrics",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }

    /**
     * Clears all stored metrics.
     */
    fun clearAllMetrics(context: Context) {
        // Fire-and-forget: the caller cannot tell when deletion has finished.
        launch {
            if (container == null) {
                container = LibContainer(context)
            }
            val repository = container!!.getRepository()
            repository.deleteAllMetrics()
        }
    }

    /**
     * Keeps the context for the database, which is opened only when the repository is first built.
     */
    class LibContainer(context: Context) {
        private val api = lazy {
            RestClient.builder("https://api.metrics.example/")
                .create(MetricatApi::class.java)
        }

        /**
         * Building the repository forces the API client as well, so neither exists before the
         * first getRepository call.
         */
        private val repository = lazy {
            MetricatDataRepositoryImpl(
                MetricatDatabase.getDatabase(context).metricatDao,
                api.value
            )
        }

        /**
         * Returns the same instance on every call because it reads a single lazy value.
         */
        fun getRepository(): MetricatDataRepositoryImpl = repository.value
    }
}
