/*
 * Holds a lazily created value from RumWebViewTrackingFeatureProvider; the connector argument is
 * only checked and is not stored.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services;

import com.quanerex.android.app_monitoring.core.services.rum.Rum;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.DatadogConnector;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DatadogRum implements Rum {

    public final Lazy rumWebViewTrackFF;

    public DatadogRum(DatadogConnector connector) {
        LandingUtils.checkParameterNotNull(connector, "connector");
        // Nothing is built here; the provider runs on the first getValue of rumWebViewTrackFF.
        this.rumWebViewTrackFF = LazyKt.lazy(RumWebViewTrackingFeatureProvider.INSTANCE);
    }
}
