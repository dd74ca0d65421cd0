/*
 * A WorkManager job that uploads every stored metric and then deletes the uploaded ones from
 * storage. It reads the stored metrics first, and a failed read asks WorkManager to retry. A
 * failed sync ends the job as failed, with no retry. Deletion uses the occurrenceTime values of
 * the same list that was sent.
 */
package com.tortadex.android.metricat.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tortadex.android.metricat.Metricat
import com.quanerex.android.authentication.SessionManager2
import java.lang.ref.WeakReference

class SendMetricDataWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    private val contextRef = WeakReference(context)

    override suspend fun doWork(): Result {
        // If the context has already been garbage collected, the job fails without retrying.
        val context = contextRef.get() ?: return Result.failure()

        val metricatRepository = Metricat.getRepository(context)

        val metrics = metricatRepository.getAllMetrics().getOrNull() ?: return Result.retry()

        val accessToken = SessionManager2.getSiteId().toString()

        // Stored metrics are only removed once they were synced successfully
        if (!metricatRepository.syncMetrics(metrics, accessToken, context).isSuccess) {
            return Result.failure()
        }

        metricatRepository.deleteMetricsByTimestamps(metrics.map { it.occurrenceTime })

        return Result.success()
    }
}
