/*
 * Sends Flox Google Analytics tracks as hits. Each call unwraps the track into its Google
 * Analytics payload, reads the current user id and site, and hands action, category and label, or
 * the page, together with the dimensions to GATrackerHits. The FloxStorage argument is not read.
 */
package com.quanerex.android.flox.engine.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quanerex.android.analytics.GATracker;
import com.quanerex.android.analytics.GATrackerHits;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.site.SiteManager;
import com.quanerex.android.flox.engine.storage.FloxStorage;

public final class GoogleAnalyticsTracker extends FloxTracker {

    @Override
    public final String getProvider() {
        return "google_analytics";
    }

    @Override
    public final void trackEvent(@NonNull FloxTrack trackData, @NonNull Context context, @NonNull FloxStorage storage) {
        // The casts assume a google_analytics entry holding event data; any other data throws
        // ClassCastException before anything is sent.
        final FloxGoogleAnalyticsTrackData track = (FloxGoogleAnalyticsTrackData) trackData.getData();

        // The user id is read on each call, so the hit reflects the session at that moment.
        final String userID = SessionManager2.getUserId();
        // With no current site the site name is passed as null instead of stopping the hit.
        final SiteId siteId = SiteManager.getInstance().getSiteId();

        try {
            GATrackerHits.trackEvent(
                siteId != null ? siteId.name() : null,
                ((FloxGoogleAnalyticsEventTrackData) track.getData()).getAction(),
                ((FloxGoogleAnalyticsEventTrackData) track.getData()).getCategory(),
                ((FloxGoogleAnalyticsEventTrackData) track.getData()).getLabel(),
                track.getDimensions(),
                userID,
                context);
        } catch (GATracker.TrackerNotFoundException ex) {
            // A site without a tracking id sends no events.
        }
    }

    @Override
    public final void trackView(@NonNull FloxTrack trackData, @NonNull Context context, @NonNull FloxStorage storage) {
        // Same flow as trackEvent, but with view data: the page and dimensions are sent as a screen view.
        final FloxGoogleAnalyticsTrackData track = (FloxGoogleAnalyticsTrackData) trackData.getData();

        final String userID = SessionManager2.getUserId();
        final SiteId siteId = SiteManager.getInstance().getSiteId();

        try {
            GATrackerHits.trackPageView(
                siteId != null ? siteId.name() : null,
                ((FloxGoogleAnalyticsViewTrackData) track.getData()).getPage(),
                track.getDimensions(),
                userID,
                context);
        } catch (GATracker.TrackerNotFoundException ex) {
            // A site without a tracking id sends no page views.
        }
    }
}
