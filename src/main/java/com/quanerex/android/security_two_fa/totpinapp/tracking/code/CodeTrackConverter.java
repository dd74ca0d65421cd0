package com.quanerex.android.security_two_fa.totpinapp.tracking.code;

import com.quanerex.android.security_two_fa.totpinapp.tracking.TrackSender;

public final class CodeTrackConverter extends TrackSender {

    // Stores the given track and returns this instance for chaining.
    @Override
    public final Object A(final Object track) {
        // Any argument that is not a CodeTrack fails here with ClassCastException.
        a_3 = (CodeTrack) track;
        return this;
    }
}
