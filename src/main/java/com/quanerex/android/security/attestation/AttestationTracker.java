/*
 * Records attestation events through the base tracker. Each method builds an event on a fixed
 * path, adds one field, and sends it only when the send flag allows.
 */
package com.quanerex.android.security.attestation;

import com.quanerex.android.melidata.TrackBuilder;

public final class AttestationTracker extends AttestationTrackerBase {
    public AttestationTracker(String source, String sendFlag) {
        super(source, sendFlag);
    }

    /**
     * The mode field holds RunningMode's representation, so PREFETCH is sent as prefetch_only.
     */
    public final void trackAttestationStart(RunningMode runningMode) {
        TrackBuilder createTrackBuilder = createTrackBuilder("/auth/attestation/start")
                .withData("mode", runningMode.toString());
        sendIfEnabled(createTrackBuilder);
    }

    public final void trackNonceFailure(String reason) {
        TrackBuilder createTrackBuilder = createTrackBuilder("/auth/attestation/nonce/fail")
                .withData("reason", reason);
        sendIfEnabled(createTrackBuilder);
    }
}
