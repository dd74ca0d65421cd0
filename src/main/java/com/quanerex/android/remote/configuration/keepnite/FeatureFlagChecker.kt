package com.quanerex.android.remote.configuration.keepnite

/**
 * Reports the value of a feature flag to the RUM monitor when [FeatureFlags.memoryPool] is set.
 */
internal fun trackFeatureFlag(flag: String, flagValue: Boolean) {
    // Reporting is skipped entirely while memoryPool is null.
    if(FeatureFlags.memoryPool != null) {
        com.datadog.android.rum.GlobalRumMonitor.get().addFeatureFlagEvaluation(flag, flagValue)
    }
}
