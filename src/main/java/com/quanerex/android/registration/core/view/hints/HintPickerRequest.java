/*
 * Request that pairs a CredentialHintListener with a hint type string, optionally tied to the id
 * of a step.
 */
package com.quanerex.android.registration.core.view.hints;

import com.quanerex.android.registration.core.tracking.model.Track;

public final class HintPickerRequest {

    public final String stepId;
    public final CredentialHintListener listener;
    public final String hintType;
    /**
     * Not final: both constructors leave it null, so it is assigned after construction; toString
     * prints it in quotes, giving 'null' when unset.
     */
    public Track hintShownTrack;

    public HintPickerRequest(final String stepId, final CredentialHintListener listener, final String hintType) {
        this.stepId = stepId;
        this.listener = listener;
        this.hintType = hintType;
    }

    /**
     * Without a step id, stepId stays null, so consumers must allow for it.
     */
    public HintPickerRequest(final CredentialHintListener listener, final String hintType) {
        stepId = null;
        this.listener = listener;
        this.hintType = hintType;
    }

    @Override
    public String toString() {
        return "HintPickerRequest{" +
                "stepId='" + stepId + '\'' +
                ", listener=" + listener +
                ", hintType='" + hintType + '\'' +
                ", hintShownTrack='" + hintShownTrack + '\'' + '}';
    }
}
