package com.quanerex.android.registration.core.view.default_step;

import com.quanerex.android.registration.core.tracking.model.Track;

/**
 * Posted after every submit validation, valid or not. Its track carries the step, checkbox and
 * component validity flags.
 */
public final class StepDelegate$FormSubmitClickedEvent {

    public final Track track;

    public StepDelegate$FormSubmitClickedEvent(final Track track) {
        this.track = track;
    }

    @Override
    public String toString() {
        return "FormSubmitClickedEvent{"
                + "formSubmitClickTracks=" + track
                + '}';
    }
}
