/*
 * Immutable event that carries a challenge together with the ChallengeListener passed in; both
 * references are stored exactly as given, and toString prints each of them.
 */
package com.quanerex.android.registration.core.view.events;

import com.quanerex.android.registration.core.view.default_step.ChallengeListener;

import com.quanerex.android.registration.core.model.Challenge;

public final class ChallengeRequestedEvent {

    public final Challenge challenge;
    public final ChallengeListener listener;

    public ChallengeRequestedEvent(final Challenge challenge, final ChallengeListener listener) {
        this.challenge = challenge;
        this.listener = listener;
    }

    @Override
    public String toString() {
        return "ChallengeRequestedEvent{" +
                "challenge=" + challenge +
                ", listener=" + listener +
                '}';
    }
}
