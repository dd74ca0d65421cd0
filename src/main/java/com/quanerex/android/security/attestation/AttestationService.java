package com.quanerex.android.security.attestation;

import android.content.Context;

/**
 * The attestation service that the app asks for signed attestation tokens: prepareAttestation
 * (from AttestationConfig) fetches a token ahead of time; retrieveAttestationSignature hands out
 * the cached one, at once or through the callback.
 */
public interface AttestationService extends AttestationConfig {

    String retrieveAttestationSignature(Context context);

    void retrieveAttestationSignature(Context context, String source, AttestationCallback callback);
}
