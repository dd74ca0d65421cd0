/*
 * Wraps one FlagService so that calling this object as a function returns that same instance.
 */
package com.quanerex.android.app_monitoring.setup.features

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FlagService

internal class AppMonitoringSetupStart1(
    private val flagService: FlagService
) : () -> FlagService {
    override operator fun invoke(): FlagService {
        return flagService
    }
}
