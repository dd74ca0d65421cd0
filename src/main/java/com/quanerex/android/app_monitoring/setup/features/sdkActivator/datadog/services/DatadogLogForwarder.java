/*
 * Turns each app log event into one Datadog Logger.log call, with attribute keys prefixed by the
 * calling module; nothing is sent while the connector has no logger.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services;

import com.quanerex.android.app_monitoring.core.services.logs.Log;
import com.quanerex.android.app_monitoring.core.services.logs.LogSeverityLevel;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.DatadogConnector;
import com.quanerex.android.app_monitoring.setup.utils.UtilsKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

/**
 * Forwards log to Datadog.
 *
 * @property [connector] The [DatadogConnector].
 */
public final class DatadogLogForwarder implements Log {

    public final DatadogConnector connector;

    /**
     * Instantiates a new [DatadogLogForwarder].
     *
     * @param connector The [DatadogConnector].
     */
    public DatadogLogForwarder(DatadogConnector connector) {
        LandingUtils.checkParameterNotNull(connector, "connector");
        this.connector = connector;
    }

    @Override // com.quanerex.android.app_monitoring.core.services.logs.Log
    public final void log(com.facebook.imagepipeline.core.a logEvent) {
        // The logger is read from the connector on every call, so a logger set after construction
        // is picked up, and any events logged before that are dropped.
        com.datadog.android.log.Logger datadogLogger = this.connector.logger;
        if (datadogLogger != null) {
            // The severity's getLevel value becomes the Datadog priority; an event field of
            // another type fails its cast with ClassCastException.
            int level = ((LogSeverityLevel) logEvent.a_3).getLevel();
            String message = (String) logEvent.b_2;
            Throwable throwable = (Throwable) logEvent.c_2;
            Map extendedAttrs = UtilsKt.prefixKeys((Map) logEvent.d, UtilsKt.getCallerModule());
            LandingUtils.checkParameterNotNull(message, "message");
            datadogLogger.log(level, message, throwable, extendedAttrs);
        }
    }
}
