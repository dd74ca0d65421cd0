/*
 * Gives each Datadog feature (RUM, logs, traces, error tracking) its own flag map. Each map is
 * built from three app-monitoring flags: configure, register service and internal sampling. Each
 * map also gets a distinct trailing integer from 0 to 3. The maps are built once in the
 * constructor, and the create methods return those stored objects. Because the fields are public
 * and non-final, reassigning one changes what the matching create method returns afterwards.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog;

import android.content.Context;

import com.quanerex.android.app_monitoring.setup.features.featureManager.DefaultFeatureFlagMap;
import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureFlagMap;
import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureManager2;
import com.quanerex.android.app_monitoring.setup.features.sampling.InternalSampler;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags;

public final class DatadogFeatureManager extends FeatureManager2 {

    /**
     * Returned by createRumFlagMap; the other three fields pair with their create methods the same
     * way.
     */
    public DefaultFeatureFlagMap rumConfig;

    public DefaultFeatureFlagMap logsConfig;

    public DefaultFeatureFlagMap tracesConfig;

    public DefaultFeatureFlagMap errorTrackingConfig;

    public DatadogFeatureManager(Context context, InternalSampler internalSampling) {
        super(context, internalSampling);

        // The super constructor runs first, so these fields are still null while it executes.
        rumConfig = new DefaultFeatureFlagMap(AppMonitoringFlags.DATADOG_RUM_CONFIGURE_ENABLED,
                AppMonitoringFlags.DATADOG_RUM_REGISTER_SERVICE_ENABLED,
                AppMonitoringFlags.DATADOG_RUM_INTERNAL_SAMPLING_ENABLED, 2);
        logsConfig = new DefaultFeatureFlagMap(AppMonitoringFlags.DATADOG_LOGS_CONFIGURE_ENABLED,
                AppMonitoringFlags.DATADOG_LOGS_REGISTER_SERVICE_ENABLED,
                AppMonitoringFlags.DATADOG_LOGS_INTERNAL_SAMPLING_ENABLED, 1);
        tracesConfig = new DefaultFeatureFlagMap(AppMonitoringFlags.DATADOG_TRACES_CONFIGURE_ENABLED,
                AppMonitoringFlags.DATADOG_TRACES_REGISTER_SERVICE_ENABLED,
                AppMonitoringFlags.DATADOG_TRACES_INTERNAL_SAMPLING_ENABLED, 3);
        errorTrackingConfig = new DefaultFeatureFlagMap(AppMonitoringFlags.DATADOG_ERRORTRACKING_CONFIGURE_ENABLED,
                AppMonitoringFlags.DATADOG_ERRORTRACKING_REGISTER_SERVICE_ENABLED,
                AppMonitoringFlags.DATADOG_ERRORTRACKING_INTERNAL_SAMPLING_ENABLED, 0);
    }

    /**
     * Despite the name, each call returns the same stored map instead of building a new one.
     */
    @Override
    public FeatureFlagMap createRumFlagMap() {
        return rumConfig;
    }

    @Override
    public FeatureFlagMap createLogsFlagMap() {
        return logsConfig;
    }

    @Override
    public FeatureFlagMap createTracesFlagMap() {
        return tracesConfig;
    }

    @Override
    public FeatureFlagMap createErrorTrackingFlagMap() {
        return errorTrackingConfig;
    }
}
