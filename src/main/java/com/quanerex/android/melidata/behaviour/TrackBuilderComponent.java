package com.quanerex.android.melidata.behaviour;

import com.quanerex.android.melidata.TrackBuilder;

/**
 * The component through which a screen reaches the track that its MelidataBehaviour is building.
 */
public final class TrackBuilderComponent {

    public final TrackBuilder trackBuilder;

    public TrackBuilderComponent(TrackBuilder trackBuilder) {
        this.trackBuilder = trackBuilder;
    }
}
