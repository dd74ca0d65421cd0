/*
 * Runs a delayed one-time WorkManager job that asks the schedule manager to show the notification
 * whose id is in the job's input data. The companion builds the request and enqueues it as unique
 * work named from the schedule id with REPLACE, so scheduling the same id again replaces the
 * pending job. It also offers cancelling and a blocking status check under the same name. doWork
 * always reports success and runs on the IO dispatcher.
 */
package com.quanerex.android.notifications.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.quanerex.android.notifications.NotificationsServiceLocator
import com.quanerex.android.notifications.managers.ScheduleNotificationManager
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class ScheduleNotificationWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    internal var scheduleNotificationManager: ScheduleNotificationManager =
        NotificationsServiceLocator.getNotificationManager().scheduleNotificationManager

    override suspend fun doWork(): Result {

        // This is null when the input data has no id; the value is passed on unchanged.
        val notificationId = inputData.getString(KEY_NOTIFICATION_ID)
        scheduleNotificationManager.showSchedule(
            applicationContext,
            notificationId,
            "work_manager"
        )

        return Result.success()
    }

    override val coroutineContext: CoroutineDispatcher
        get() = Dispatchers.IO

    companion object {

        private const val KEY_NOTIFICATION_ID = "key_notification_id"
        private const val WORKER_UNIQUE_NAME = "notification_worker_schedule_id_"

        internal fun cancelWorker(context: Context, scheduleId: String): Operation =
            WorkManager.getInstance(context).cancelUniqueWork(getWorkerUniqueName(scheduleId))

        /**
         * Blocks on the WorkManager future. It returns true only when exactly one work item
         * carries the name and that item is BLOCKED, ENQUEUED or RUNNING; no items, or more than
         * one, give false.
         */
        @Throws(InterruptedException::class, ExecutionException::class)
        fun isWorkerRunning(context: Context, scheduleId: String): Boolean {
            val workInfo =
                WorkManager.getInstance(context).getWorkInfosForUniqueWork(getWorkerUniqueName(scheduleId))
                    .get()

            return if (workInfo.size != 1) {
                false
            } else {
                val state = workInfo.firstOrNull()!!.state
                state == WorkInfo.State.BLOCKED || state == WorkInfo.State.ENQUEUED || state == WorkInfo.State.RUNNING
            }
        }

        internal fun schedule(context: Context, scheduleId: String, delay: Long): WorkRequest {

            val data: Data = Data.Builder().putString(KEY_NOTIFICATION_ID, scheduleId).build()

            // The delay is in milliseconds; for example, 60000 makes the job eligible to run after
            // one minute.
            val request = OneTimeWorkRequest.Builder(ScheduleNotificationWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    getWorkerUniqueName(scheduleId),
                    ExistingWorkPolicy.REPLACE,
                    request
                )

            return request
        }

        /**
         * For schedule id abc the name is notification_worker_schedule_id_abc, and the same name
         * is used by schedule, cancelWorker and isWorkerRunning.
         */
        internal fun getWorkerUniqueName(scheduleId: String) = "$WORKER_UNIQUE_NAME$scheduleId"
    }
}
