/*
 * Registers tracking lifecycle callbacks on the application and adds a TrackingData instance to
 * the fragment tracking events when activated.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData

import android.app.Application
import android.content.Context
import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureManager2
import com.quanerex.android.app_monitoring.setup.infra.activator.FeatureActivator
import com.quanerex.android.commons.core.AbstractFragment

internal class TrackingDataActivator2(
    private val context: Context,
    featureManager: FeatureManager2
) : FeatureActivator(featureManager) {

    /**
     * Each call registers a new callback object with the application.
     */
    override fun activate() {
        // The context must be the Application itself; any other Context throws ClassCastException
        // here.
        val application = context as Application

        // activates TrackingData necessary Lifecycle callback
        application.registerActivityLifecycleCallbacks(TrackingLifecycleCallbacks())

        // Sets the TrackingData to log events inside the fragments
        AbstractFragment.trackingEvents.add(TrackingData())
    }
}
