package com.quanerex.android.security_two_fa.totpinapp.tracking.massive;

import com.quanerex.android.security_two_fa.totpinapp.tracking.TrackSender;

public final class MassiveWorkerStartedTrackState extends TrackSender {
    // Stores the track to be sent and returns this state.
    @Override
    public final Object A(Object o) {
        // Any argument other than a MassiveWorkerStartedTrack or null fails this cast with
        // ClassCastException.
        this.a_3 = (MassiveWorkerStartedTrack) o;
        return this;
    }
}
