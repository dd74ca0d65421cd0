/*
 * Reports logout and authentication error tracks through a Melidata2 tracker, which is either
 * injected or read from the shared Melidata2.instance at construction. Each method builds one
 * track of a fixed type (VIEW, APP or EVENT), attaches its data and sends it at once. The tracker
 * is the only state kept between calls.
 */
package com.quanerex.android.authentication.tracking;

import com.quanerex.android.authentication.logout.domain.model.LogoutStatus;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

public final class LogoutErrorTracker {
    public final Melidata2 tracker;

    /**
     * Takes the tracker explicitly, so a caller can supply its own Melidata2 instead of the shared
     * one.
     */
    public LogoutErrorTracker(Melidata2 meliDataTracker) {
        LandingUtils.checkParameterNotNull(meliDataTracker, "meliDataTracker");
        tracker = meliDataTracker;
    }

    public void trackError(LogoutStatus status) {
        LandingUtils.checkParameterNotNull(status, "status");
        // Logout errors always go out as a VIEW track on one fixed path, and only the status
        // description changes between calls.
        TrackBuilder builder = com.google.maps.android.clustering.c.g(tracker, TrackType.VIEW, "/auth/logout/error");
        builder.withData("status", status.getDescription());
        builder.send();
    }

    /**
     * Sends an APP-type error track to path with data, under the given application context.
     */
    public void trackAppError(String path, Map<String, String> data, String applicationContext) {
        com.google.maps.android.clustering.c.g(tracker, TrackType.APP, path).withData(data).withApplicationContext(applicationContext).send();
    }

    /**
     * Sends an EVENT-type error track to path with data, under the given application context.
     */
    public void trackEventError(String path, Map<String, String> data, String applicationContext) {
        com.google.maps.android.clustering.c.g(tracker, TrackType.EVENT, path).withData(data).withApplicationContext(applicationContext).send();
    }

    /**
     * Reads the shared instance once into a final field, so a later change to Melidata2.instance
     * does not reach this tracker.
     */
    public LogoutErrorTracker() {
        Melidata2 instance = Melidata2.instance;
        LandingUtils.checkNotNullValue(instance, "getInstance()");
        tracker = instance;
    }
}
