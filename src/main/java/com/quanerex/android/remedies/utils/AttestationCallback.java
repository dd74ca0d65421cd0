package com.quanerex.android.remedies.utils;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * The identity validation's answer of the attestation: each outcome is tracked with its source,
 * challenge and type, then the waiting continuation is resumed once with the string received (the
 * token, or the error).
 */
public final class AttestationCallback implements com.quanerex.android.security.attestation.AttestationCallback {
    public final SecurityProvider owner;
    public final String source;
    public final String challengeType;
    public final Continuation<String> continuation;

    public AttestationCallback(SecurityProvider owner, String source, String challengeType, Continuation<? super String> continuation) {
        this.owner = owner;
        this.source = source;
        this.challengeType = challengeType;
        this.continuation = (Continuation<String>) continuation;
    }

    private Map<String, Object> data() {
        Map<String, Object> data = new HashMap<>();
        data.put("source", source);
        data.put("challenge_name", "documentation");
        data.put("challenge_type", challengeType);
        return data;
    }

    @Override
    public void onFailure(String error) {
        Map<String, Object> data = data();
        data.put("error", error);
        owner.tracking.sendPathEvent("/kyc/iv/attestation/failure", data);
        // A Result's success value stands unboxed, so the string itself is the result.
        continuation.resumeWith(error);
    }

    @Override
    public void onSuccess(String result) {
        owner.tracking.sendPathEvent("/kyc/iv/attestation/success", data());
        continuation.resumeWith(result);
    }
}
