/*
 * Sends a registration track to two sinks: track covers the Melidata part, and trackWithContext
 * covers the Firebase Analytics part, so a caller sending both calls each method. A null track or
 * a missing part makes the call do nothing.
 */
package com.quanerex.android.registration.core.auth;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.registration.core.tracking.model.Analytics;
import com.quanerex.android.registration.core.tracking.model.Melidata;
import com.quanerex.android.registration.core.tracking.model.Track;

/**
 * Sends the server-given tracks of registration: the Melidata part to Melidata, the analytics
 * part to the app's analytics. A null track or part is skipped.
 */
public final class AuthTracker {

    public void track(final Track track) {
        final Melidata melidata = track == null ? null : track.getMelidataTrack();
        // Only the type "view" is sent as a view. Any other type, null included, is sent as an
        // event on the same path.
        if (melidata != null) {
            ("view".equals(melidata.getType()) ? Melidata2.trackView(melidata.getPath()) : Melidata2.trackEvent(melidata.getPath()))
                .withData(melidata.getData())
                .send();
        }
    }

    public void trackWithContext(final Track track, final Context context) {
        final Analytics analytics = track == null ? null : track.getAnalyticsTrack();
        if (analytics != null) {
            // The event name is the analytics type, and path, category and action go as string
            // parameters.
            final Bundle params = new Bundle();
            params.putString("path", analytics.getPath());
            params.putString("category", analytics.getCategory());
            params.putString("action", analytics.getAction());
            FirebaseAnalytics.getInstance(context).logEvent(analytics.getType(), params);
        }
    }
}
