package com.tortadex.driver

import com.quanerex.android.app_monitoring.setup.features.AppMonitoringSetup
import com.quanerex.android.commons.crashtracking.CrashTrackStrategySwitcher
import com.quanerex.android.commons.crashtracking.CrashTracker

/**
 * The application class of the manifest; everything it sets up is in BaseApplication, after crash
 * tracking (first, so that the start's own reports leave) and before app monitoring.
 */
open class DriverApplication : BaseApplication() {

    override fun onCreate() {
        // The strategy that the cached flag picks (Bugsnag's, or App Monitoring's) takes the reports
        // from now on, and the ones that waited in the queue.
        CrashTracker.strategySwitcher = CrashTrackStrategySwitcher().also { it.start(this, CrashTracker.config) }
        CrashTracker.enabled = true
        while (true) CrashTracker.pendingQueue.poll()?.run() ?: break
        super.onCreate()
        // No credentials of its own: the monitoring SDKs take their defaults.
        AppMonitoringSetup.start(this, emptyList<Any>())
    }
}
