/*
 * Sends APP tracks about the single sign-on flow: the validation result, a process launch, a
 * handled service call and a trigger. The tracker comes from Melidata2.instance at construction.
 * Each method builds a TrackBuilder for a path that is either fixed or ends in a caller-supplied
 * id, adds its data and sends it right away. The methods need no particular call order.
 */
package com.quanerex.android.authentication.tracking;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

public final class SsoTracker {
    public final Melidata2 tracker;

    public SsoTracker() {
        Melidata2 instance = Melidata2.instance;
        LandingUtils.checkNotNullValue(instance, "getInstance()");
        tracker = instance;
    }

    /**
     * The user id is optional: it is attached as user_id_received only when it is non-null, so a
     * missing id leaves the key out of the track instead of sending it empty.
     */
    public final void trackResult(boolean isSsoValid, String origin, String userId) {
        LandingUtils.checkParameterNotNull(origin, "origin");
        TrackBuilder builder = com.google.maps.android.clustering.c.g(tracker, TrackType.APP, "/auth/sso/activity/event_result");
        builder.withData("is_sso_valid", Boolean.valueOf(isSsoValid));
        builder.withData("origin", origin);
        if (userId != null) {
            builder.withData("user_id_received", userId);
        }
        builder.send();
    }

    public final void trackLaunch(String processId, boolean hasValidSignature) {
        Melidata2 melidata = tracker;
        TrackType type = TrackType.APP;
        // The id becomes the last path segment, so processId "42" yields
        // "/auth/sso/launch_process/42" and each process id is tracked under its own path.
        String path = "/auth/sso/launch_process/" + processId;
        Objects.requireNonNull(melidata);
        TrackBuilder builder = new TrackBuilder(type, path);
        builder.withData("has_valid_signature", Boolean.valueOf(hasValidSignature));
        builder.send();
    }

    public final void trackServiceHandled(String serviceId, String action, boolean hasValidSignature, boolean isUserLogged) {
        Melidata2 melidata = tracker;
        TrackType type = TrackType.APP;
        String path = "/auth/sso/service/handled/" + serviceId;
        Objects.requireNonNull(melidata);
        TrackBuilder builder = new TrackBuilder(type, path);
        builder.withData("action", action);
        builder.withData("has_valid_signature", Boolean.valueOf(hasValidSignature));
        builder.withData("is_user_logged", Boolean.valueOf(isUserLogged));
        builder.send();
    }

    public final void trackTrigger(String triggerId, int sizePackages, String action) {
        LandingUtils.checkParameterNotNull(action, "action");
        Melidata2 melidata = tracker;
        TrackType type = TrackType.APP;
        String path = "/auth/sso/trigger/" + triggerId;
        Objects.requireNonNull(melidata);
        TrackBuilder builder = new TrackBuilder(type, path);
        // The count is boxed and sent as a number: 3 packages under trigger "t1" go to
        // "/auth/sso/trigger/t1" with size_packages 3.
        builder.withData("size_packages", Integer.valueOf(sizePackages));
        builder.withData("action", action);
        builder.send();
    }
}
