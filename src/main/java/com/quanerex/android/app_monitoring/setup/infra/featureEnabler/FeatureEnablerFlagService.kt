/*
 * Resolves the flag service from AppMonitoringSetup on each call, falling back to a new
 * NoopFlagService when none is set.
 */
package com.quanerex.android.app_monitoring.setup.infra.featureEnabler

import com.quanerex.android.app_monitoring.setup.features.AppMonitoringSetup

internal object FeatureEnablerFlagService : () -> FlagService by {
    AppMonitoringSetup.flagService?.value as FlagService? ?: NoopFlagService()
}
