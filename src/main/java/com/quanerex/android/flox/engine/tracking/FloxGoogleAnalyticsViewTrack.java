/*
 * Google Analytics payload for a screen view; its type is fixed to "view", the subtype name that
 * maps to this class.
 */
package com.quanerex.android.flox.engine.tracking;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.Map;

@Model
public class FloxGoogleAnalyticsViewTrack extends FloxGoogleAnalyticsTrackData<FloxGoogleAnalyticsViewTrackData> {

    public FloxGoogleAnalyticsViewTrack(Map<Integer, String> dimensions, FloxGoogleAnalyticsViewTrackData data) {
        super("view", dimensions, data);
    }
}
