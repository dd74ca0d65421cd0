package com.quanerex.android.app_monitoring.setup.features.featureManager;

/**
 * The monitored features that FeatureManager2.getFlagMap picks a flag map for.
 */
public enum FeatureFlagMapName {
    RUM,
    Logs,
    Traces,
    ErrorTracking,
    TrackingData
}
