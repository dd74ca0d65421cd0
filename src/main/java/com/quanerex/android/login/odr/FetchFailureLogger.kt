package com.quanerex.android.login.odr

import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.on.demand.resources.core.ktx.FailureResult
import com.quanerex.android.on.demand.resources.core.ktx.ResourceResult

/**
 * Reports an error to the crash tracker when there's an error fetching an image.
 *
 * @param resourceName The name of the resource that couldn't be fetched.
 */
internal class FetchFailureLogger(private val resourceName: String) : (ResourceResult) -> Unit {
    /**
     * Registered as a resource listener, so it runs once per fetch result.
     */
    override fun invoke(fetchResult: ResourceResult) {
        // Only a FailureResult is reported; every other result is ignored. The resource name goes
        // into the message so the failing asset can be told apart.
        if (fetchResult is FailureResult) {
            CrashTracker.notifyException(TrackableException("Login: Could not get ODR image. Resource name: $resourceName"))
        }
    }
}
