package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services;

import com.quanerex.android.app_monitoring.core.services.logs.LogForwarder;
import com.quanerex.android.app_monitoring.core.services.logs.LogSeverityLevel;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.DatadogConnector;
import com.quanerex.android.app_monitoring.setup.utils.UtilsKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Forwards log to Datadog.
 *
 * @property [connector] The [DatadogConnector].
 */
public final class DatadogLogForwarder implements LogForwarder {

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

    @Override // com.quanerex.android.app_monitoring.core.services.logs.LogForwarder
    public final void log(com.facebook.imagepipeline.core.a logEvent) {
        com.datadog.android.log.b datadogLogger = this.connector.logger;
        // Without a logger on the connector, the event is dropped with no error.
        if (datadogLogger != null) {
            int level = ((LogSeverityLevel) logEvent.a_3).getLevel();
            String message = (String) logEvent.b_2;
            Throwable throwable = (Throwable) logEvent.c_2;
            Map extendedAttrs = com.datadog.android.log.internal.logger.b.a((Map) logEvent.d, UtilsKt.getCallerModule());

            LandingUtils.checkParameterNotNull(message, "message");

            // Logger attributes go in first, so per-event attributes win on equal keys.
            Map mergedAttributes = new LinkedHashMap();
            mergedAttributes.putAll(datadogLogger.b);
            mergedAttributes.putAll(extendedAttrs);

            // The tags are passed as a copy, so the call cannot alter the logger's own tag set.
            HashSet localTags = new HashSet(datadogLogger.c);

            datadogLogger.a.f(
                    level, message, throwable, mergedAttributes, localTags, null);
        }
    }
}
