/*
 * Gives the SessionHeaderProvider built around a FeatureEnabler for the
 * WEBKIT_OBSERVABILITY_SESSION_ENABLED flag.
 */
package com.quanerex.android.app_monitoring.setup.features.session.providers

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler

/**
 * Each invocation creates a new provider and enabler.
 */
internal object WebkitObservabilityProviderShared : () -> SessionHeaderProvider by {
    SessionHeaderProvider(
        FeatureEnabler(AppMonitoringFlags.WEBKIT_OBSERVABILITY_SESSION_ENABLED)
    )
}
