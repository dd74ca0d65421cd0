package com.quanerex.android.security.security_preferences.challenge.tracks;

import androidx.room.a0;

import com.facebook.imagepipeline.bitmaps.c;
import com.quanerex.android.melidata.TrackBuilder;

/**
 * Keeps two clocks: elapsedStartMillis, reset on every start for end events, and
 * challengeStartMillis, set once for the finish event.
 */
public final class ChallengeTracker
        extends c {
    public final a0 tracker;

    public long elapsedStartMillis;
    public long challengeStartMillis;

    public ChallengeTracker(a0 tracker) {
        this.tracker = tracker;
    }

    public final void sendFinishEvent(String transactionId, String result, Integer errorCode) {
        // challenge_time is in whole seconds, truncated: 61999 ms gives 61.
        final TrackBuilder trackBuilder = tracker.a("/screenlock/challenge/finish", transactionId)
                .withData("challenge_time", (System.currentTimeMillis() - challengeStartMillis) / 1000L)
                .withData("result", result);

        if (errorCode != null) {
            trackBuilder.withData("code", errorCode);
        }

        trackBuilder.send();
    }

}
