/*
 * Starts and stops the stimulator's background fetching. executeFetchingWorker enqueues a
 * FetchingWorker under the unique name "FETCHING_WORKER". stop cancels work under that same name,
 * then clears cached events and cancels their schedules, so the two names must match.
 */
package com.tortadex.android.stimulator

import android.app.Application
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.tortadex.android.stimulator.component.timer.TimerTrigger
import com.tortadex.android.stimulator.storage.EventCacheStorage
import com.tortadex.android.stimulator.worker.FetchingWorker
import com.tortadex.android.stimulator.storage.deleteData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit

object Stimulator {

    /** Cancels the fetching work, clears the stored stimulus events and cancels the scheduled events. */
    fun stop(application: Application) {
        WorkManager.getInstance(application).cancelUniqueWork("FETCHING_WORKER")
        val stimulusEventStorageManager = EventCacheStorage()
        // runBlocking holds the calling thread until the cache deletion finishes on the IO
        // dispatcher. Scheduled events are cancelled only after that.
        runBlocking(Dispatchers.IO) { stimulusEventStorageManager.deleteData() }
        TimerTrigger().cancelScheduleEvents(application)
    }

    internal fun executeFetchingWorker(context: Context) {
        // REPLACE cancels any pending or running fetch and starts a new one. The job waits for a
        // connected network. On retry, the delays grow linearly from 10 seconds: 10 s, 20 s, 30 s.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "FETCHING_WORKER",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<FetchingWorker>()
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                ).build()
        )
    }
}
