/*
 * TrackingDataSource that tracks nothing and returns fixed values; every method except
 * getTrackingId logs its own name at INFO under the tag "noop".
 */
package com.quanerex.android.app_monitoring.core.services.trackingdata;

import android.util.Log;

import java.net.URL;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

public final class NoopTrackingData implements TrackingDataSource {
    @Override
    public final BuildType environment() {
        Log.println(Log.INFO, "noop", "environment()");
        return BuildType.NOOP;
    }

    @Override
    public final IdentifiableScreen activeScreen() {
        Log.println(Log.INFO, "noop", "activeScreen()");
        // Builds a new object on each call, but equals treats any two results as equal.
        return new IdentifiableScreen("noop", "noop");
    }

    @Override
    public final List navigatedScreens() {
        Log.println(Log.INFO, "noop", "navigatedScreens()");
        // Kotlin's shared read-only empty list.
        return EmptyList.INSTANCE;
    }

    @Override
    public final String getTrackingId(boolean useSuffix) {
        // Returns null whatever useSuffix is, and logs nothing.
        return null;
    }

    @Override
    public final void trackWebView(URL url, String eventId, Map dimensions) {
        // Ignores all arguments and does not declare MalformedURLException, so it never throws it.
        Log.println(Log.INFO, "noop", "trackWebView()");
    }
}
