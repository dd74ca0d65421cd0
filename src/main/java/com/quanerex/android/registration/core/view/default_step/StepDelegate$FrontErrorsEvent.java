package com.quanerex.android.registration.core.view.default_step;

import com.quanerex.android.registration.core.tracking.model.Track;

/**
 * Posted only when client-side validation fails. Its track lists the names of the failing fields.
 */
public final class StepDelegate$FrontErrorsEvent {

    public final Track track;

    public StepDelegate$FrontErrorsEvent(final Track track) {
        this.track = track;
    }

    @Override
    public String toString() {
        return "FrontErrorsEvent{"
                + "frontErrorTracks=" + track
                + '}';
    }
}
