/*
 * Event that wraps tracks in a list seeded with the single constructor argument; the list is
 * public and mutable, so more tracks can be appended later.
 */
package com.quanerex.android.registration.core.view.events;

import com.quanerex.android.registration.core.tracking.model.Track;

import java.util.ArrayList;

public final class GenericTrackEvent {

    public final ArrayList tracks = new ArrayList();

    public GenericTrackEvent(final Track track) {
        this.tracks.add(track);
    }

    @Override
    public String toString() {
        return "GenericTrackEvent{" +
            "tracks=" + tracks +
            '}';
    }
}
