/*
 * Background work that pulls the event configuration from the repository and dispatches each
 * event. Scheduled events go to the timer trigger and all others go to the shared stimulus queue.
 * A failed result or any thrown error leads to a retry until the attempt count exceeds five, after
 * which the work is marked failed.
 */
package com.tortadex.android.stimulator.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tortadex.android.stimulator.component.queue.StimulusQueue
import com.tortadex.android.stimulator.component.timer.TimerTrigger
import com.tortadex.android.stimulator.utils.RepositoryHelper
import com.tortadex.stimulator.model.enums.ExecutionType

internal class FetchingWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(
    context,
    workerParameters
) {

    /**
     * Resolved on first use inside doWork, so the helper's repository is only read when the work
     * actually runs.
     */
    private val stimulusEventRepository by lazy { RepositoryHelper.INSTANCE.repository }
    private val timerTrigger by lazy { TimerTrigger() }

    override fun doWork(): Result {
        return try {
            val result = stimulusEventRepository.getConfig()
            if(result.isSuccess){
                result.getOrThrow().forEach {
                    when(it.executionType.type){
                        ExecutionType.SCHEDULED -> timerTrigger.setScheduleEvent(applicationContext, it)
                        else -> {
                            StimulusQueue.INSTANCE.enqueue(applicationContext, it)
                        }
                    }
                }
                Result.success()
            } else if(runAttemptCount > 5) Result.failure() else Result.retry()
        } catch (e: Throwable) {
            FetchingWorker::class.simpleName
            if(runAttemptCount > 5) Result.failure() else Result.retry()
        }
    }
}
