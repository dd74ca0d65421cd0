/*
 * Reports the start and finish of an enrollment as APP tracks on two fixed http_signing paths,
 * using the shared Melidata2 instance read at construction. Both methods first ask the tracker
 * whether it has a queue and send nothing otherwise. When hasQueue is false the track is simply
 * skipped, with nothing stored for later.
 */
package com.quanerex.android.authentication_enrollment.tracking;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

public final class EnrollmentTracker {
    public final Melidata2 tracker;

    public EnrollmentTracker() {
        Melidata2 instance = Melidata2.instance;
        LandingUtils.checkNotNullValue(instance, "getInstance()");
        tracker = instance;
    }

    /**
     * A finish track carries the same type label as the start, plus the success flag.
     */
    public final void trackFinish(String type, boolean success) {
        if (tracker.hasQueue()) {
            Melidata2 melidata = tracker;
            TrackType trackType = TrackType.APP;
            Objects.requireNonNull(melidata);
            TrackBuilder builder = new TrackBuilder(trackType, "/http_signing/enrollment/finish");
            builder.withData("type", type);
            builder.withData("success", Boolean.valueOf(success));
            builder.send();
        }
    }

    public final void trackStart(String type) {
        if (tracker.hasQueue()) {
            Melidata2 melidata = tracker;
            TrackType trackType = TrackType.APP;
            Objects.requireNonNull(melidata);
            TrackBuilder builder = new TrackBuilder(trackType, "/http_signing/enrollment/start");
            builder.withData("type", type);
            builder.send();
        }
    }
}
