package com.quanerex.android.liveness_detection.liveness.utils;

import com.quanerex.android.security.attestation.AttestationCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * The liveness role of the merged AttestationCallback (its owner a SecurityProvider): each outcome
 * of the attestation is tracked with its source, then the waiting continuation is resumed once with
 * the string received.
 */
public final class LivenessAttestationCallback implements AttestationCallback {
    public final SecurityProvider owner;
    public final String source;
    public final Continuation<String> continuation;

    public LivenessAttestationCallback(SecurityProvider owner, String source, Continuation<String> continuation) {
        this.owner = owner;
        this.source = source;
        this.continuation = continuation;
    }

    @Override
    public void onFailure(String error) {
        Map<String, Object> data = new HashMap<>();
        data.put("source", source);
        data.put("error", error);
        owner.tracking.sendPathEvent("/liveness/attestation/failure", data);
        // A Result's success value stands unboxed, so the string itself is the result.
        continuation.resumeWith(error);
    }

    @Override
    public void onSuccess(String result) {
        // Success events carry only the source, not the received string.
        owner.tracking.sendPathEvent("/liveness/attestation/success", Collections.singletonMap("source", source));
        continuation.resumeWith(result);
    }
}
