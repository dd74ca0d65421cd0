package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog;

/**
 * Bridge to Datadog.
 *
 * It holds internal instances used to interact with the Datadog SDK.
 */
public final class DatadogConnector {

    // Logs
    public com.datadog.android.log.Logger logger;
}
