/*
 * Receives the attestation outcome: an error string on failure, or a result string on success.
 */
package com.quanerex.android.security.attestation;

public interface AttestationCallback {
    void onFailure(String error);

    void onSuccess(String result);
}
