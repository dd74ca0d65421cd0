package com.quanerex.android.registration.core.view.events;

import androidx.work.impl.model.c;

import com.quanerex.android.registration.core.model.Challenge;

public final class ChallengeRequestedEvent {

    public final Challenge challenge;
    public final c listener;

    /**
     * Both values are stored as given, with no null checks.
     */
    public ChallengeRequestedEvent(final Challenge challenge, final c listener) {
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
