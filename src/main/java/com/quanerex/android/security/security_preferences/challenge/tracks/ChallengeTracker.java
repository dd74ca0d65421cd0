/*
 * Holds the track builder and two timestamps for a challenge: elapsedStartMillis times one attempt
 * and challengeStartMillis times the whole challenge. sendFinishEvent reports the whole-challenge
 * time, truncated to seconds.
 */
package com.quanerex.android.security.security_preferences.challenge.tracks;

import com.quanerex.android.melidata.TrackBuilder;

public final class ChallengeTracker {
    public final ChallengeTrackBuilder tracker;

    public long elapsedStartMillis;
    public long challengeStartMillis;

    public ChallengeTracker(ChallengeTrackBuilder tracker) {
        this.tracker = tracker;
    }

    public final void sendFinishEvent(String transactionId, String result, Integer errorCode) {
        final TrackBuilder trackBuilder = tracker.trackEvent("/screenlock/challenge/finish", transactionId)
                .withData("challenge_time", (System.currentTimeMillis() - challengeStartMillis) / 1000L)
                .withData("result", result);

        // The code is added only when non-null, so -1 from an offline snackbar is still sent.
        if (errorCode != null) {
            trackBuilder.withData("code", errorCode);
        }

        trackBuilder.send();
    }

}
