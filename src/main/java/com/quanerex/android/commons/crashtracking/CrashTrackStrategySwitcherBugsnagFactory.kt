/*
 * Function object that builds a new BugsnagCrashTrackStrategy on every call.
 */
package com.quanerex.android.commons.crashtracking

internal object CrashTrackStrategySwitcherBugsnagFactory : () -> BugsnagCrashTrackStrategy {
    override fun invoke() = BugsnagCrashTrackStrategy()
}
