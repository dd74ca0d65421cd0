/*
 * Holds a liveness tracker that sends attestation path events, and creates device profile sessions
 * when asked.
 */
package com.quanerex.android.liveness_detection.liveness.utils;

import android.content.Context;

import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.liveness_detection.liveness.tracking.SimpleLivenessTracker;

public final class SecurityProvider {
    public final SimpleLivenessTracker tracking;

    public SecurityProvider(SimpleLivenessTracker simpleLivenessTracker) {
        this.tracking = simpleLivenessTracker;
    }

    /**
     * A new session is created on every call; none is kept or reused.
     */
    public final MobileDeviceProfileSession getDeviceProfileSession(Context context) {
        return new MobileDeviceProfileSession(context);
    }

    /** The attestation for a source starts being prepared. */
    public final void trackPrepareAttestation(String source) {
        // The payload is a one-entry map holding only the source under the key "source", and a
        // singletonMap cannot be changed afterwards.
        tracking.sendPathEvent("/liveness/attestation/prepare", java.util.Collections.singletonMap("source", source));
    }

    /** The attestation token for a source is asked for. */
    public final void trackRetrieveAttestation(String source) {
        // Same payload shape as the prepare event, sent under the retrieve path.
        tracking.sendPathEvent("/liveness/attestation/retrieve", java.util.Collections.singletonMap("source", source));
    }
}
