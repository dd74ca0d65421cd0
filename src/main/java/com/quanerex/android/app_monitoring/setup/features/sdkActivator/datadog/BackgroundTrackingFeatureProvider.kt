/*
 * Singleton factory that builds a new FeatureEnabler for the RUM background-tracking flag each
 * time it is invoked.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler

internal object BackgroundTrackingFeatureProvider : () -> FeatureEnabler {

    override fun invoke(): FeatureEnabler = FeatureEnabler(AppMonitoringFlags.RUM_BACKGROUND_TRACKING)
}
