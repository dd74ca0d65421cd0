/*
 * Builds each Google Analytics hit as a map of parameter keys, a screen view or an event, and
 * hands it to send, which looks up the site's tracker through GATracker and adds the user id and
 * every custom dimension. GATracker.createInstance must have run first, because send reads its
 * instance.
 */
package com.quanerex.android.analytics;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends Google Analytics page views and events through the tracker of the site's tracking
 * id, with the user id and the app's and the call's custom dimensions.
 */
public final class GATrackerHits {

    private GATrackerHits() {
    }

    public static void trackPageView(String siteId, String pageId, Map<Integer, String> dimensions, String userId, Context context)
            throws GATracker.TrackerNotFoundException {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        // The bare "&cd" key holds the screen name, while numbered dimensions use "&cd" plus their
        // index, so the two never share a key.
        hit.put("&cd", pageId);
        send(siteId, hit, dimensions, userId, context);
    }

    public static void trackEvent(String siteId, String action, String category, String label, Map<Integer, String> dimensions,
                         String userId, Context context) throws GATracker.TrackerNotFoundException {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "event");
        hit.put("&ea", action);
        hit.put("&ec", category);
        hit.put("&el", label);
        send(siteId, hit, dimensions, userId, context);
    }

    private static void send(String siteId, Map<String, String> hit, Map<Integer, String> dimensions, String userId,
                             Context context) throws GATracker.TrackerNotFoundException {
        GATracker gaTracker = GATracker.getInstance();
        // Any level but FULL sends nothing and returns before the tracker lookup, so no exception
        // is thrown for an unknown site then.
        if (gaTracker.getTrackingLevel() != GATracker.TrackingLevel.FULL) {
            return;
        }
        // A site with no tracking id gives a null id, and getTracker then throws
        // TrackerNotFoundException to the caller.
        Tracker tracker = GATracker.getTracker(gaTracker.getGaTrackingIds().get(siteId), context).getTracker();
        // Layered so later values win on a shared index: app-wide dimensions, then the call's,
        // then the user id under its index; app {1: "a"} with call {1: "b"} sends "&cd1" = "b".
        Map<Integer, String> allDimensions = new HashMap<>(gaTracker.getCustomDimensions());
        if (dimensions != null) {
            allDimensions.putAll(dimensions);
        }
        if (userId != null) {
            hit.put("&uid", userId);
            allDimensions.put(GATracker.getUserIdDimension(), userId);
        }
        for (Map.Entry<Integer, String> dimension : allDimensions.entrySet()) {
            hit.put("&cd" + dimension.getKey(), dimension.getValue());
        }
        tracker.send(hit);
    }
}
