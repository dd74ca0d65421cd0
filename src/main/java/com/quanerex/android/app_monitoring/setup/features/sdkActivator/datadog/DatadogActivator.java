/*
 * Supplies the Datadog-backed implementations of the four monitoring services (error tracking,
 * logs, RUM, tracer) through the ActivatorBase getters. Each getter builds a fresh service object
 * on every call. Only the log forwarder and the RUM service receive the connector, whose logger
 * field is assigned in DatadogSetup.setupLogs.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog;

import com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking;
import com.quanerex.android.app_monitoring.core.services.logs.Log;
import com.quanerex.android.app_monitoring.core.services.rum.Rum;
import com.quanerex.android.app_monitoring.core.services.tracer.Tracer;
import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureManager2;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services.DatadogErrorTracking;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services.DatadogLogForwarder;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services.DatadogRum;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services.DatadogTracerService;
import com.quanerex.android.app_monitoring.setup.infra.activator.ActivatorBase;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Collects all the implementations provided by Datadog to satisfy every feature used by the library.
 */
public final class DatadogActivator extends ActivatorBase {

    /**
     * Shared with every log forwarder and RUM service this activator creates, so all of them see
     * the same logger once it is assigned.
     */
    public final DatadogConnector connector;

    public DatadogActivator(DatadogConnector datadogConnector, FeatureManager2 featureManager) {
        super(featureManager);
        // Rejects a null connector here, so the getters below never pass null to the services.
        LandingUtils.checkParameterNotNull(datadogConnector, "datadogConnector");
        this.connector = datadogConnector;
    }

    @Override
    public ErrorTracking getErrorTracking() {
        // Needs no connector, unlike the log and RUM services.
        return new DatadogErrorTracking();
    }

    @Override
    public Log getLogs() {
        // The forwarder gets the connector itself rather than its current logger, so a logger
        // assigned later is still visible through it.
        return new DatadogLogForwarder(connector);
    }

    @Override
    public Rum getRum() {
        return new DatadogRum(connector);
    }

    @Override
    public Tracer getTracer() {
        return new DatadogTracerService();
    }
}
