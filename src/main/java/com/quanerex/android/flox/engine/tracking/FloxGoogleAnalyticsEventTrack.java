/*
 * Google Analytics payload for an event hit; its type is fixed to "event", the subtype name that
 * maps to this class.
 */
package com.quanerex.android.flox.engine.tracking;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.Map;

@Model
public class FloxGoogleAnalyticsEventTrack extends FloxGoogleAnalyticsTrackData<FloxGoogleAnalyticsEventTrackData> {

    public FloxGoogleAnalyticsEventTrack(Map<Integer, String> dimensions, FloxGoogleAnalyticsEventTrackData data) {
        super("event", dimensions, data);
    }
}
