package com.quanerex.android.flox.engine.tracking;

import java.io.Serializable;
import java.util.List;

/**
 * The tracks that a flox event carries: sent by the event dispatcher when the event runs.
 */
public class FloxTracking implements Serializable {

    private List<FloxTrack> tracks;

    public FloxTracking() {
        // For serialization
    }

    public FloxTracking(List<FloxTrack> tracks) {
        this.tracks = tracks;
    }

    public List<FloxTrack> getTracks() {
        return tracks;
    }
}
