package com.quanerex.android.registration.core.view.hints;

import com.quanerex.android.registration.core.tracking.model.Track;

import java.util.HashMap;

/**
 * A step's fields that the multi-input hint picker fills (by component id), with its tracks.
 */
public final class HintFields {

    public final String stepId;
    public HashMap fields;
    public Track hintShownTrack;
    public Track hintSelectedTrack;

    public HintFields(final String stepId) {
        this.stepId = stepId;
    }
}
