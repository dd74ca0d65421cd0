/*
 * Gives the FeatureEnabler for the TRACKINGDATA_WEBVIEW_TRACKING_ENABLED flag.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.services

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler

/**
 * Each invocation runs the delegated lambda, building a new FeatureEnabler.
 */
internal object WebViewTrackFF : () -> FeatureEnabler by {
    FeatureEnabler(AppMonitoringFlags.TRACKINGDATA_WEBVIEW_TRACKING_ENABLED)
}
