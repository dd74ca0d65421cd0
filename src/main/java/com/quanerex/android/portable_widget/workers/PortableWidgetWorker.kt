/*
 * Background job that fetches the configurer widget data from the server with the "from_login" tag
 * and stores it through the repository. It then sends a tracking event for success or an error
 * event for failure. It reports only success or failure to the scheduler and never asks for a
 * retry.
 */
package com.quanerex.android.portable_widget.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quanerex.android.portable_widget.data.PortableWidgetFailure
import com.quanerex.android.portable_widget.data.PortableWidgetSuccess
import com.quanerex.android.portable_widget.models.PortableWidgetData
import com.quanerex.android.portable_widget.tracking.PortableWidgetTracker
import com.quanerex.android.scanner.base.behaviour.RepositoryProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PortableWidgetWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val widgetData = PortableWidgetData("configurer")
        val repo = RepositoryProvider.createRepository(applicationContext, widgetData)

        return withContext(Dispatchers.IO) {
            when (val ret = repo.getRemoteWidgetData(repo.fsUuid, "from_login", null, null)) {
                is PortableWidgetSuccess -> {
                    // Saving comes first, so the success event is sent only after
                    // saveWidgetResponse returns without throwing.
                    repo.saveWidgetResponse(ret.data)
                    PortableWidgetTracker.getInstance().trackBackgroundRequest("configurer")
                    Result.success()
                }
                is PortableWidgetFailure -> {
                    // The detail joins the message and status code; a null statusCode is written
                    // as the text "null".
                    PortableWidgetTracker.getInstance().sendErrorEvent(
                        "configurer",
                        ret.error.type,
                        ret.error.message + " - " + ret.error.statusCode,
                        true)
                    // A failed fetch is final here, unlike the unlink worker, which may retry.
                    Result.failure()
                }
                else -> Result.failure()
            }
        }
    }
}
