/*
 * Reports failures in local key-value storage to the crash tracker.
 */
package com.quanerex.android.authentication_enrollment.data.source

import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.local.storage.error.LocalStorageError

/**
 * Implementing the function type lets an instance be passed wherever a (LocalStorageError) -> Unit
 * callback is expected.
 */
class StorageErrorReporter : (LocalStorageError) -> Unit {
    override fun invoke(error: LocalStorageError) {
        CrashTracker.notifyException(
            TrackableException(
                "An error occurred trying to perform a transaction on Enrollment LocalStorage's KVS",
                error
            )
        )
    }
}
