/*
 * Holds a snapshot of registration state: a pending action string plus the current step, tracking
 * data and challenge response, with a readable dump for logs.
 */
package com.quanerex.android.registration.core.view;

import com.quanerex.android.registration.core.model.ChallengeResponse;
import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.tracking.model.Track;

public final class Memento {
    public ChallengeResponse challengeResponse;
    public String pendingAction;
    public Step step;
    public Track track;

    /**
     * Only the pending action is set here. Step, track and challengeResponse stay null until
     * assigned, and toString prints them as "null".
     */
    public Memento(String str) {
        this.pendingAction = str;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Memento{pendingAction='");
        builder.append(this.pendingAction);
        builder.append('\'');
        builder.append(", step=");
        builder.append(this.step);
        builder.append(", track=");
        builder.append(this.track);
        builder.append(", challengeResponse=");
        builder.append(this.challengeResponse);
        builder.append('}');
        return builder.toString();
    }
}
