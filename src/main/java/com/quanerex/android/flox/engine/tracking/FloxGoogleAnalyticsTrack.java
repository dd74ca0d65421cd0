/*
 * Track entry whose provider is fixed to "google_analytics", the subtype name that maps to this
 * class in FloxTrack.
 */
package com.quanerex.android.flox.engine.tracking;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class FloxGoogleAnalyticsTrack extends FloxTrack<FloxGoogleAnalyticsTrackData> {

    public FloxGoogleAnalyticsTrack(FloxGoogleAnalyticsTrackData googleAnalyticsTrackData) {
        super("google_analytics", googleAnalyticsTrackData);
    }
}
