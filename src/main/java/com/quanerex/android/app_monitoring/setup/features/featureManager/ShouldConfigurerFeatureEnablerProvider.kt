/*
 * Acts as a no-argument factory returning a new FeatureEnabler bound to the shouldConfigure flag
 * passed in, with a separate enabler per invoke call.
 */
package com.quanerex.android.app_monitoring.setup.features.featureManager

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler

internal class ShouldConfigurerFeatureEnablerProvider(
    private val shouldConfigure: AppMonitoringFlags
) :
    () -> FeatureEnabler {

    override fun invoke(): FeatureEnabler = FeatureEnabler(shouldConfigure)
}
