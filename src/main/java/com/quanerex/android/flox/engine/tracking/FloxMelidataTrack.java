package com.quanerex.android.flox.engine.tracking;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class FloxMelidataTrack extends FloxTrack<FloxMelidataTrackData> {

    /**
     * Provider is fixed to "melidata", its registered name in FloxTrack.
     */
    public FloxMelidataTrack(FloxMelidataTrackData melidataTrackData) {
        super("melidata", melidataTrackData);
    }
}
