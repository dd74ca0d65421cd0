/*
 * Lazily created singleton that forwards attestation work to the shared AttestationServiceImpl
 * instance. requestAttestation and prepareAttestation pass the fixed source unknown.
 * retrieveAttestationSignature hands back the service's String directly.
 */
package com.quanerex.android.security.attestation;

import android.content.Context;

import com.quanerex.android.security.attestation.playIntegrity.AttestationServiceImpl;

public final class SafetynetService {
    public static SafetynetService instance;
    public final AttestationServiceImpl playIntegrity;

    public SafetynetService() {
        // Touches AttestationDefaults so that it gets initialized
        int defaults = AttestationDefaults.defaultValue;
        AttestationServiceImpl attestationServiceImpl = AttestationServiceImpl.INSTANCE;
        this.playIntegrity = attestationServiceImpl;
    }

    public static SafetynetService getInstance() {
        // The class lock lets concurrent first calls create only one instance.
        synchronized (SafetynetService.class) {
            if (instance == null) {
                instance = new SafetynetService();
            }
        }
        return instance;
    }

    public final void requestAttestation(Context context, AttestationCallback attestationCallback) {
        this.playIntegrity.retrieveAttestationSignature(context, "unknown", attestationCallback);
    }

    public void prepareAttestation(Context context) {
        this.playIntegrity.prepareAttestation(context, "unknown");
    }

    public String retrieveAttestationSignature(Context context) {
        return this.playIntegrity.retrieveAttestationSignature(context);
    }
}
