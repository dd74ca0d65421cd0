package com.quanerex.android.login.odr

import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.on.demand.resources.core.ktx.ViewFailureResult
import com.quanerex.android.on.demand.resources.core.ktx.ViewResult

/**
 * Reports an error to the crash tracker when there is an error rendering the ODR image.
 *
 * @param resourceName The name of the resource that couldn't be rendered.
 */
internal class RenderFailureLogger(private val resourceName: String) : (ViewResult) -> Unit {
    /**
     * Registered through a ViewListenerAdapter, so it runs once per render result.
     */
    override fun invoke(renderResult: ViewResult) {
        // Only a ViewFailureResult is reported; every other result is ignored. The resource name
        // goes into the message so the failing asset can be told apart.
        if (renderResult is ViewFailureResult) {
            CrashTracker.notifyException(TrackableException("Login: Could not render ODR image. Resource name: $resourceName"))
        }
    }
}
