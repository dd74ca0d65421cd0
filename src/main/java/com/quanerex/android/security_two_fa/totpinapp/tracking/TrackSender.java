package com.quanerex.android.security_two_fa.totpinapp.tracking;

import com.quanerex.android.melidata.TrackBuilder;

import java.util.Map;

/**
 * Base of the TOTP-in-app trackers (the optimiser's com.quanerex.android.security_two_fa.totpinapp.tracking.TrackSender and com.google.firebase.a
 * in this role): A keeps one pending track in a_3, F starts its analytics event, sendTrack adds data.
 */
public class TrackSender {

    public Object a_3;

    public Object A(Object track) {
        a_3 = track;
        return this;
    }

    /** An event on the track's path, of the path's type, carrying the id and the group id. */
    public final TrackBuilder F(PathTrack pathTrack, String id, String groupId) {
        return new TrackBuilder(pathTrack.getTrackType(), pathTrack.getPath())
                .withData("id", id)
                .withData("group_id", groupId);
    }

    public final void sendTrack(TrackBuilder track, Map<String, ?> data) {
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            track.withData(entry.getKey(), entry.getValue());
        }
    }
}
