/*
 * Wraps Melidata2's event and view builders so that the challenge's tracks start with the
 * transaction_id field. The returned TrackBuilder is not sent yet: callers add their own data and
 * call send.
 */
package com.quanerex.android.security.security_preferences.challenge.tracks;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager;

/**
 * Builds the screen-lock challenge's tracks: each one carries the challenge's transaction id.
 */
public final class ChallengeTrackBuilder {
    public final SecurityPreferencesManager securityPreferencesManager;

    public ChallengeTrackBuilder(SecurityPreferencesManager securityPreferencesManager) {
        this.securityPreferencesManager = securityPreferencesManager;
    }

    public final TrackBuilder trackEvent(String path, String transactionId) {
        return Melidata2.trackEvent(path).withData("transaction_id", transactionId);
    }

    /**
     * Works like trackEvent, but starts a screen view under the same transaction_id field.
     */
    public final TrackBuilder trackView(String path, String transactionId) {
        return Melidata2.trackView(path).withData("transaction_id", transactionId);
    }
}
