package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog;

/**
 * Bridge to Datadog.
 *
 * It holds internal instances used to interact with the Datadog SDK.
 */
public final class DatadogConnector extends com.facebook.common.disk.a {

    // Logs
    public com.datadog.android.log.b logger;
}
