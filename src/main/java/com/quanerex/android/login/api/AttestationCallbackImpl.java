/*
 * Serves as the attestation result callback for two flows, chosen by the constructor and stored in
 * callbackType. In the login form, the result string is attached as the attestation of every
 * response in a challenge response, and the challenge is PUT to its transaction path. In the other
 * form, a tracking event for a "documentation" challenge is sent and a suspended coroutine is
 * resumed with the string. The four fields hold different types per form, so each cast is only
 * valid for the matching callbackType.
 */
package com.quanerex.android.login.api;

import android.app.Application;

import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.tracking.BaseTracking;
import com.quanerex.android.remedies.utils.SecurityProvider;
import com.quanerex.android.security.attestation.AttestationCallback;

import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.CancellableContinuation;

public final class AttestationCallbackImpl implements AttestationCallback {
    // 0 sends the login challenge response, 1 tracks a documentation attestation and resumes the coroutine.
    public final int callbackType;
    /**
     * An Application in the login form, or the challenge type string in the tracking form.
     */
    public final Object challengeType;
    /**
     * The ChallengeResponseResource to send, or the SecurityProvider whose tracking sends the
     * event.
     */
    public final Object payload;
    /**
     * The transaction path passed to updateTransaction, or the "source" value of the tracking
     * event.
     */
    public final String source;
    /**
     * The LoginTransactionClient that sends the request, or the continuation to resume.
     */
    public final Object target;

    /**
     * In the login form, failure is handled like success: the error text is attached where a
     * signature would go, and the challenge is still sent.
     */
    @Override
    public final void onFailure(String str) {
        int i = this.callbackType;
        if (i == 0) {
            LoginTransactionClient.attachAttestation(str, (ChallengeResponseResource) this.payload);
            LoginTransactionClient.sendChallengeResponse((LoginTransactionClient) this.target, (Application) this.challengeType, this.source, (ChallengeResponseResource) this.payload);
        } else {
            BaseTracking baseTracking = ((SecurityProvider) this.payload).tracking;
            String str2 = this.source;
            String str3 = (String) this.challengeType;
            Objects.requireNonNull(baseTracking);
            LandingUtils.checkParameterNotNull(str2, "source");
            // The event carries the error text; the coroutine is then resumed with the same
            // string, so the caller receives a String on both outcomes.
            baseTracking.sendEvent("/kyc/iv/attestation/failure", MapsKt.mapOf(new Pair("source", str2), new Pair("error", str), new Pair("challenge_name", "documentation"), new Pair("challenge_type", str3)));
            ((CancellableContinuation) this.target).resumeWith(str);
        }
    }

    /**
     * Mirrors onFailure except that the success event has no "error" entry.
     */
    @Override
    public final void onSuccess(String str) {
        int i = this.callbackType;
        if (i == 0) {
            LoginTransactionClient.attachAttestation(str, (ChallengeResponseResource) this.payload);
            LoginTransactionClient.sendChallengeResponse((LoginTransactionClient) this.target, (Application) this.challengeType, this.source, (ChallengeResponseResource) this.payload);
        } else {
            BaseTracking baseTracking = ((SecurityProvider) this.payload).tracking;
            String str2 = this.source;
            String str3 = (String) this.challengeType;
            Objects.requireNonNull(baseTracking);
            LandingUtils.checkParameterNotNull(str2, "source");
            baseTracking.sendEvent("/kyc/iv/attestation/success", MapsKt.mapOf(new Pair("source", str2), new Pair("challenge_name", "documentation"), new Pair("challenge_type", str3)));
            ((CancellableContinuation) this.target).resumeWith(str);
        }
    }

    /**
     * Login form: application is only used for the network check before sending, and str is the
     * transaction path.
     */
    public AttestationCallbackImpl(LoginTransactionClient loginTransactionClient, ChallengeResponseResource challengeResponseResource, Application application, String str) {
        this.callbackType = 0;
        this.target = loginTransactionClient;
        this.payload = challengeResponseResource;
        this.challengeType = application;
        this.source = str;
    }

    /**
     * Tracking form: str is the event source and str2 the challenge type.
     */
    public AttestationCallbackImpl(SecurityProvider securityProvider, String str, String str2, CancellableContinuation kVar) {
        this.callbackType = 1;
        this.payload = securityProvider;
        this.source = str;
        this.challengeType = str2;
        this.target = kVar;
    }
}
