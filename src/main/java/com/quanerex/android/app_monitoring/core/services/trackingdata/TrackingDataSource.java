/*
 * Contract for reading the environment, the active and visited screens and a tracking id, and for
 * reporting web view visits with dimensions.
 */
package com.quanerex.android.app_monitoring.core.services.trackingdata;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface TrackingDataSource {

    List navigatedScreens();

    IdentifiableScreen activeScreen();

    BuildType environment();

    String getTrackingId(boolean useSuffix);

    void trackWebView(URL url, String eventId, Map dimensions) throws MalformedURLException;
}
