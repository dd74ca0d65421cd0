package com.quanerex.android.flox.engine.tracking;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.text.h;

import com.quanerex.android.analytics.GATrackerManager;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.site.ProxyHolder;
import com.quanerex.android.flox.engine.storage.FloxStorage;

/**
 * Sends Google Analytics events and screen views for tracks whose provider is "google_analytics".
 */
public final class GoogleAnalyticsTracker extends h {

    @Override
    public final String q() {
        return "google_analytics";
    }

    @Override
    public final void G(@NonNull FloxTrack trackData, @NonNull Context context, @NonNull FloxStorage storage) {
        // The data must be Google Analytics track data whose inner data is event data. Any other
        // shape throws ClassCastException.
        final FloxGoogleAnalyticsTrackData track = (FloxGoogleAnalyticsTrackData) trackData.getData();

        final String userID = SessionManager2.getUserId();
        // A missing site id is sent as null instead of failing.
        final SiteId siteId = ProxyHolder.getInstance().getSiteId2();

        GATrackerManager.sendEventDefault(
                siteId != null ? siteId.name() : null,
                ((FloxGoogleAnalyticsEventTrackData) track.getData()).getAction(),
                ((FloxGoogleAnalyticsEventTrackData) track.getData()).getCategory(),
                ((FloxGoogleAnalyticsEventTrackData) track.getData()).getLabel(),
                track.getDimensions(),
                userID,
                context);
    }

    @Override
    public final void H(@NonNull FloxTrack trackData, @NonNull Context context, @NonNull FloxStorage storage) {
        // Same flow as G, but with view data: the page and dimensions are sent as a screen view.
        final FloxGoogleAnalyticsTrackData track = (FloxGoogleAnalyticsTrackData) trackData.getData();

        final String userID = SessionManager2.getUserId();
        final SiteId siteId = ProxyHolder.getInstance().getSiteId2();

        GATrackerManager.sendScreenViewDefault(
                siteId != null ? siteId.name() : null,
                ((FloxGoogleAnalyticsViewTrackData) track.getData()).getPage(),
                track.getDimensions(),
                userID,
                context);
    }
}
