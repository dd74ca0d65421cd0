/*
 * Singleton factory that builds a new FeatureEnabler for the RUM WebView-tracking flag each time
 * it is invoked.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler

internal object RumWebViewTrackingFeatureProvider : () -> FeatureEnabler {

    override fun invoke(): FeatureEnabler = FeatureEnabler(AppMonitoringFlags.RUM_WEBVIEW_TRACKING_ENABLED)
}
