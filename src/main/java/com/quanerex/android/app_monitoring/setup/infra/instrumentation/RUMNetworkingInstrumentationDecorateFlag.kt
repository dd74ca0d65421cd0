/*
 * Supplies a new FeatureEnabler bound to the RUM networking instrumentation flag on each call, so
 * callers can use it as a plain zero-argument factory.
 */
package com.quanerex.android.app_monitoring.setup.infra.instrumentation

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler

/**
 * Creates a FeatureEnabler for the RUM networking instrumentation flag.
 */
internal object RUMNetworkingInstrumentationDecorateFlag : Function0<FeatureEnabler> {
    override fun invoke(): FeatureEnabler = FeatureEnabler(AppMonitoringFlags.RUM_NETWORKING_INSTRUMENTATION)
}
