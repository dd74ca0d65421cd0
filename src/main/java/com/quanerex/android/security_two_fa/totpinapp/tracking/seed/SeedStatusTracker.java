/*
 * Sends a SeedStatusTrack as an analytics event. A stores the track in the inherited a_3 slot, and
 * send builds a TrackBuilder from its path fields and group id, adds has_seed, is_valid and
 * type_of_error, and sends it.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.seed;

import com.quanerex.android.security_two_fa.totpinapp.tracking.TrackSender;

import com.quanerex.android.melidata.TrackBuilder;

public final class SeedStatusTracker extends TrackSender {
    // Stores the track to be sent and returns this state.
    @Override
    public final Object A(Object o) {
        this.a_3 = (SeedStatusTrack) o;
        return this;
    }

    public final void send() {
        SeedStatusTrack seedStatusTrack = (SeedStatusTrack) this.a_3;
        if (seedStatusTrack != null) {
            TrackBuilder createTrackBuilder = F(seedStatusTrack.pathTrack, seedStatusTrack.path, seedStatusTrack.groupId);
            createTrackBuilder.withData("has_seed", Boolean.valueOf(seedStatusTrack.hasSeed));
            createTrackBuilder.withData("is_valid", Boolean.valueOf(seedStatusTrack.isValid));
            createTrackBuilder.withData("type_of_error", seedStatusTrack.typeOfError);
            createTrackBuilder.send();
        }
        // Clears the slot after every send, so calling send again without a new A sends nothing.
        this.a_3 = null;
    }
}
