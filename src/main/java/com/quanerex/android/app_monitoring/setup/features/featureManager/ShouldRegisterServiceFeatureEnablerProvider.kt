/*
 * Acts as a no-argument factory that wraps the shouldRegisterService flag from its constructor in
 * a new FeatureEnabler each time it is invoked.
 */
package com.quanerex.android.app_monitoring.setup.features.featureManager

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler

internal class ShouldRegisterServiceFeatureEnablerProvider(
    private val shouldRegisterService: AppMonitoringFlags
) :
    () -> FeatureEnabler {

    override fun invoke(): FeatureEnabler = FeatureEnabler(shouldRegisterService)
}
