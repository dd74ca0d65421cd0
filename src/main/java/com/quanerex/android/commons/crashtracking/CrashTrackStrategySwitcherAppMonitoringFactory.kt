/*
 * Function object that builds a new AppMonitoringCrashTrackStrategy on every call.
 */
package com.quanerex.android.commons.crashtracking

internal object CrashTrackStrategySwitcherAppMonitoringFactory : () -> AppMonitoringCrashTrackStrategy {
    override fun invoke() = AppMonitoringCrashTrackStrategy()
}
