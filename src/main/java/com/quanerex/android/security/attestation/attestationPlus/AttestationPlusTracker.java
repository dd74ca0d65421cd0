/*
 * Records failures in the attestation-plus flow. Prepare, token caching and token retrieval each
 * go to their own path with a reason field. The base tracker builds each event and gates it on the
 * send flag.
 */
package com.quanerex.android.security.attestation.attestationPlus;

import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security.attestation.AttestationTrackerBase;

public final class AttestationPlusTracker extends AttestationTrackerBase {
    public Long timestamp;

    public AttestationPlusTracker(String source, String sendFlag) {
        super(source, sendFlag);
    }

    public final void trackPrepareFailure(String reason) {
        TrackBuilder createTrackBuilder = createTrackBuilder("/auth/attestation_plus/prepare/fail")
                .withData("reason", reason);
        sendIfEnabled(createTrackBuilder);
    }

    public final void trackTokenCacheFailure(String reason) {
        TrackBuilder createTrackBuilder = createTrackBuilder("/auth/attestation_plus/token/cache/fail")
                .withData("reason", reason);
        sendIfEnabled(createTrackBuilder);
    }

    /**
     * This path differs from the cache failure path only by the missing cache segment, so the two
     * failures are told apart by path alone.
     */
    public final void trackTokenFailure(String reason) {
        TrackBuilder createTrackBuilder = createTrackBuilder("/auth/attestation_plus/token/fail")
                .withData("reason", reason);
        sendIfEnabled(createTrackBuilder);
    }
}
