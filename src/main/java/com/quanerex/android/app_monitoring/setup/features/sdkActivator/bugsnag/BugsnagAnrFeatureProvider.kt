/*
 * Singleton factory that builds a new FeatureEnabler for the Bugsnag ANR-error flag each time it
 * is invoked.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler

internal object BugsnagAnrFeatureProvider : () -> FeatureEnabler {

    override fun invoke(): FeatureEnabler = FeatureEnabler(AppMonitoringFlags.BUGSNAG_ANR_ERROR_ENABLED)
}
