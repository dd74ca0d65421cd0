/*
 * Background job that reports an unlinked account to the server. It reads the trigger, request ID,
 * JSON-encoded UnlinkPost and retry limit from its input data. The repository call's outcome
 * decides whether the scheduler records success, retries or fails.
 */
package com.quanerex.android.portable_widget.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.quanerex.android.portable_widget.data.PortableWidgetFailure
import com.quanerex.android.portable_widget.data.PortableWidgetSuccess
import com.quanerex.android.portable_widget.dtos.post.UnlinkPost
import com.quanerex.android.portable_widget.models.PortableWidgetData
import com.quanerex.android.scanner.base.behaviour.RepositoryProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PortableWidgetRequestWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val gson = Gson()
        val widgetData = PortableWidgetData("configurer")
        val repo = RepositoryProvider.createRepository(applicationContext, widgetData)
        val requestTrigger = inputData.getString("requestTrigger")
        val requestID = inputData.getString("requestID")
        // With no "unlinkedAccount" entry, Gson receives null and returns null, which is passed on
        // as the account.
        val unlinkedAccount = gson.fromJson(inputData.getString("unlinkedAccount"), UnlinkPost::class.java)
        // The retry limit defaults to 2 when the caller sets none.
        val postRetry = inputData.getInt("postRetry", 2)

        return withContext(Dispatchers.IO) {

            when (val ret = repo.postAccountUnlinked(repo.fsUuid, requestTrigger, requestID, unlinkedAccount)) {
                is PortableWidgetSuccess -> Result.success()
                is PortableWidgetFailure -> {
                    // runAttemptCount is 0 on the first run. With the default of 2, attempts 0 and
                    // 1 ask for a retry on failure and attempt 2 fails for good, so the work runs
                    // at most three times.
                    if (runAttemptCount < postRetry) Result.retry() else Result.failure()
                }
                else -> Result.failure()
            }
        }
    }
}
