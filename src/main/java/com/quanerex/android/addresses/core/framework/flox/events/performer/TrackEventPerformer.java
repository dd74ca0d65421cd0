/*
 * Forwards tracking data to Flox: the event data is cast to FloxTracking, and when both it and its
 * track list are non-null, the list is passed to flox.track. Missing data or a missing list is
 * ignored rather than thrown, and the callback completes in either case.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.flox.engine.tracking.FloxTrack;
import com.quanerex.android.flox.engine.tracking.FloxTracking;

import java.util.List;

@FloxKeyArg(
    key = "addresses_track",
    dataType = FloxTracking.class
)
public final class TrackEventPerformer implements Performer {

    @Override
    public void perform(final Flox flox, final FloxEvent floxEvent, final PerformerCallback performerCallback) {
        FloxTracking track = (FloxTracking) com.google.maps.android.clustering.c.h(flox, "flox", floxEvent, "event");
        if (track != null) {
            List<FloxTrack> tracks = track.getTracks();
            if (tracks != null) {
                // The whole list goes over in one call, so an empty list is still forwarded.
                flox.track(tracks);
            }
        }
        if (performerCallback != null) { performerCallback.onComplete(); }
    }
}
