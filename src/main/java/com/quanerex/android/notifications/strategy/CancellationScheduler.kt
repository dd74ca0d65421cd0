/*
 * Decides whether a scheduling run should stop. When the process was not started in the
 * foreground, the schedule manager's validation decides; a foreground start always lets the run
 * continue. A negative answer is reported to the crash tracker before shouldCancel returns true.
 */
package com.quanerex.android.notifications.strategy

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.content.Context
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.notifications.NotificationsServiceLocator
import com.quanerex.android.notifications.managers.ScheduleNotificationManager

/**
 * Class responsible for deciding if the current scheduling process must be cancelled or not.
 */
internal class CancellationScheduler(val application: Application) :
    ConfigurableCancellationStrategy {

    /**
     * Mutable so it can be replaced after construction; it defaults to the instance held by the
     * service locator.
     */
    internal var scheduleNotificationManager: ScheduleNotificationManager =
        NotificationsServiceLocator.getNotificationManager().scheduleNotificationManager

    private suspend fun canContinueInit() =
        if (isAppStartedInBackground()) {
            scheduleNotificationManager.shouldContinueInitAfterScheduleValidation(application)
        } else {
            true
        }

    @Suppress("DEPRECATION")
    private fun isAppStartedInBackground(): Boolean {
        val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the first entry of runningAppProcesses is checked. A null list, an empty list or a
        // first entry with any other importance all count as a background start.
        val isForeground =
            manager.runningAppProcesses?.run { firstOrNull()?.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND }
                ?: false

        return !isForeground
    }

    override suspend fun shouldCancel(): Boolean {

        val canInit = canContinueInit()

        if (!canInit) {
            // The Throwable is created here so that the report carries the current stack trace.
            CrashTracker.notifyException(TrackableException("System Exit - Schedule Canceled", Throwable()))
        }

        return !canInit
    }
}
