/*
 * Holds a challenge resource, its tracker factory and a kind that decides which event
 * ChallengeHelper tracks. The resource and tracker are the same whatever the kind.
 */
package com.quanerex.android.login;

import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.melidata.behaviour.TrackerFactory;

public final class ChallengeSubmission {

    public final int kind;
    public final ChallengeResponseResource resource;
    public final TrackerFactory tracker;

    public final ChallengeResponseResource getResource() {
        // Both branches return the same resource, so the kind does not change the result.
        switch (this.kind) {
            case 0:
                return resource;
            default:
                return resource;
        }
    }

    // kind 0 tracks a submission without answers, any other kind one with answers
    public ChallengeSubmission(ChallengeResponseResource resource, TrackerFactory tracker, int kind) {
        this.kind = kind;
        // Both paths assign the same two fields.
        if (kind != 1) {
            this.resource = resource;
            this.tracker = tracker;
            return;
        }
        this.resource = resource;
        this.tracker = tracker;
    }
}
