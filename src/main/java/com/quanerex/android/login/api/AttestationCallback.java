package com.quanerex.android.login.api;

import android.app.Application;

import com.quanerex.android.login.api.data.ChallengeResponseResource;

/**
 * Sends a login challenge response once its attestation is known: the login role (type 0) of the
 * merged AttestationCallbackImpl. A failed attestation is sent as well, with the failure text as
 * the attestation.
 */
public final class AttestationCallback implements com.quanerex.android.security.attestation.AttestationCallback {
    private final LoginTransactionClient client;
    private final ChallengeResponseResource resource;
    private final Application application;
    private final String transactionId;

    public AttestationCallback(LoginTransactionClient client, ChallengeResponseResource resource, Application application, String transactionId) {
        this.client = client;
        this.resource = resource;
        this.application = application;
        this.transactionId = transactionId;
    }

    @Override
    public void onSuccess(String attestation) {
        LoginTransactionClient.attachAttestation(attestation, resource);
        LoginTransactionClient.sendChallengeResponse(client, application, transactionId, resource);
    }

    @Override
    public void onFailure(String error) {
        LoginTransactionClient.attachAttestation(error, resource);
        LoginTransactionClient.sendChallengeResponse(client, application, transactionId, resource);
    }
}
