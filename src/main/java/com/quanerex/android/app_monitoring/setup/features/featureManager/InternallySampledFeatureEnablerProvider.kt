/*
 * Acts as a no-argument factory that builds a new FeatureEnabler from the internal-sampling flag
 * given at construction, once for each invoke call.
 */
package com.quanerex.android.app_monitoring.setup.features.featureManager

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler

internal class InternallySampledFeatureEnablerProvider(
    private val internalSampling: AppMonitoringFlags
) :
    () -> FeatureEnabler {

    override fun invoke(): FeatureEnabler = FeatureEnabler(internalSampling)
}
