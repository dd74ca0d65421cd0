/*
 * Extends StepViewModel with start settings for a liveness step: an initial voice guidance sound
 * name, a start delay, a start-on-ready switch and the action tied to it.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public final class LivenessStepViewModel extends StepViewModel {

    /**
     * These fields are not part of the parcel form, because StepViewModel's final writeToParcel
     * writes only its own fields.
     */
    private String initialVoiceGuidanceSound;

    private long startDelay;

    private boolean startOnReady;

    private ButtonActionModel startOnReadyAction;

    public final String getInitialVoiceGuidanceSound() {
        return this.initialVoiceGuidanceSound;
    }

    public final long getStartDelay() {
        return this.startDelay;
    }

    public final boolean getStartOnReady() {
        return this.startOnReady;
    }

    public final ButtonActionModel getStartOnReadyAction() {
        return this.startOnReadyAction;
    }
}
