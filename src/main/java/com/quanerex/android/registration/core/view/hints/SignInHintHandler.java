/*
 * Per-step holder for sign-in hint state: the step id is fixed at construction, while the view map
 * and both tracks are public and start null.
 */
package com.quanerex.android.registration.core.view.hints;

import com.quanerex.android.registration.core.tracking.model.Track;

import java.util.HashMap;

public final class SignInHintHandler {

    public final String stepId;
    /**
     * Raw map, null until assigned; no key or value types are enforced.
     */
    public HashMap signInHintViews;
    public Track hintShownTrack;
    public Track hintSelectedTrack;

    public SignInHintHandler(final String stepId) {
        this.stepId = stepId;
    }

    @Override
    public String toString() {
        return "SignInHintHandler{" +
            "stepId='" + stepId + '\'' +
            ", signInHintViews=" + signInHintViews +
            ", hintShownTrack=" + hintShownTrack +
            ", hintSelectedTrack=" + hintSelectedTrack +
            '}';
    }
}
