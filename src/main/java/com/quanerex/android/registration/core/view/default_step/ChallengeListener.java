package com.quanerex.android.registration.core.view.default_step;

/**
 * Where a challenge's response goes: the step that asked for it, under its component's output key.
 */
public final class ChallengeListener {

    public final StepDelegate stepDelegate;
    public final String output;

    public ChallengeListener(final StepDelegate stepDelegate, final String output) {
        this.stepDelegate = stepDelegate;
        this.output = output;
    }
}
