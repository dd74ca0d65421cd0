/*
 * Adapts a brick's Google Analytics view track to the ScreenTracker interface: its dimensions
 * become the extra params, its page becomes the screen name, and a name built from the tracking
 * module and brick id is used when no page is given.
 */
package com.quanerex.android.flox.engine.tracking;

import android.text.TextUtils;

import com.quanerex.android.analytics.ScreenTracker;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AnalyticsConfigurator extends AbstractConfigurator implements ScreenTracker {

    private final String trackingModule;
    private final String brickId;

    public AnalyticsConfigurator(String trackingModule, List<FloxTrack> trackData, String brickId) {
        super(trackData);
        this.trackingModule = trackingModule;
        this.brickId = brickId;
    }

    @Override
    public Map<Integer, String> getExtraParams() {
        // Null when the constructor found no google_analytics view entry.
        return trackData == null ? null : ((FloxGoogleAnalyticsTrackData) trackData).getDimensions();
    }

    /*
     * Ask if Google Analytics should track.
     *
     * @return true if should track
     */
    @Override
    public boolean shouldTrack() {
        return trackable;
    }

    /*
     * Get the screen name for Google Analytics to track.
     *
     * @return String containing the screen name
     */
    @Override
    public String getScreenName() {
        final FloxGoogleAnalyticsTrackData trackData = (FloxGoogleAnalyticsTrackData) this.trackData;

        // Falls back when there is no view track or its page is empty; for example module "home"
        // and brick "main" give "HOME/MAIN/", upper-cased with the default locale.
        boolean shouldBuildLog = trackData == null || TextUtils.isEmpty(((FloxGoogleAnalyticsViewTrackData) trackData.getData()).getPage());

        if (shouldBuildLog) {
            return trackingModule.toUpperCase(Locale.getDefault()) + "/" + brickId.toUpperCase(Locale.getDefault()) + "/";
        } else {
            return ((FloxGoogleAnalyticsViewTrackData) trackData.getData()).getPage();
        }
    }

    @Override
    public String getProvider() {
        return "google_analytics";
    }
}
