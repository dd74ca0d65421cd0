package com.quanerex.android.errorhandler.v2.utils

import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException

/**
 * Reports the failures of the error trace queue to the crash tracker (the trackError role of the
 * merged retrofit2.a, which the trace repository and batch executor were typed with).
 */
class ErrorLogger {
    fun trackError(message: String?, error: Throwable) {
        // A null message still produces text, since a Kotlin template renders it as "null".
        CrashTracker.trackException(TrackableException("$message: ${error.message}", error))
    }
}
