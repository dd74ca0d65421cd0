/*
 * Submits a login challenge answer. First it decides whether any answer was given, tracking a
 * decline or a submit through a tracker picked by the transaction flag. Then it clears errors on
 * the resource, hands the responses to LoginFlowManager and registers the SMS receiver for
 * identifier and password challenge types. Finally it takes the transaction id from the self link
 * and requests attestation, passing a callback that carries the responses. attachRecaptchaSession
 * copies a login input's recaptcha session into a response's request context.
 */
package com.quanerex.android.login;

import android.app.Application;

import com.quanerex.android.login.api.AttestationCallbackImpl;
import com.quanerex.android.login.api.LoginExceptionCode;
import com.quanerex.android.login.api.LoginTransactionClient;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.RequestContextResource;
import com.quanerex.android.melidata.behaviour.TrackerFactory;
import com.quanerex.android.security.attestation.SafetynetService;

import java.util.List;

public abstract class ChallengeHelper {
    public static void submitChallenge(ChallengeResponseResource challengeResponseResource) {
        TrackerFactory typedDelegate = new TrackerFactory();
        ChallengeResponseResource.Response response = challengeResponseResource.response;
        // True when neither the single response nor any of the responses carries an answer
        boolean allAnswersEmpty;
        // Example: a null response and responses [empty, answered] gives false, so the submit is
        // tracked.
        if (response == null || response.isAnswerEmpty()) {
            allAnswersEmpty = true;
            List<ChallengeResponseResource.Response> responses = challengeResponseResource.responses;
            // A null responses list leaves the flag true, so the submission counts as a decline.
            if (responses != null) {
                for (ChallengeResponseResource.Response item : responses) {
                    if (!item.isAnswerEmpty()) {
                        allAnswersEmpty = false;
                        break;
                    }
                }
            }
        } else {
            allAnswersEmpty = false;
        }

        // Kind 0 leads to trackChallengeDecline, kind 1 to trackChallengeSubmit.
        ChallengeSubmission challengeSubmission = allAnswersEmpty
                ? new ChallengeSubmission(challengeResponseResource, typedDelegate, 0)
                : new ChallengeSubmission(challengeResponseResource, typedDelegate, 1);
        switch (challengeSubmission.kind) {
            case 0:
                // isTransactional picks which tracker records the event.
                challengeSubmission.tracker.createTracker(challengeSubmission.getResource().isTransactional())
                        .trackChallengeDecline(challengeSubmission.getResource());
                break;
            default:
                challengeSubmission.tracker.createTracker(challengeSubmission.getResource().isTransactional())
                        .trackChallengeSubmit(challengeSubmission.getResource());
                break;
        }
        LoginFlowManager loginFlowManager = LoginFlowManager.getInstance();

        // Errors are cleared on the resource before it is sent again.
        challengeResponseResource.errors = null;
        loginFlowManager.attachResponseContexts(challengeResponseResource.responses);
        String challengeType = challengeResponseResource.type;
        // The SMS receiver is registered only for these six challenge types; other types skip it.
        if (com.facebook.appevents.integrity.a.v(new String[]{"email_or_nickname_or_phone",
                "email_or_nickname_or_phone_with_recaptcha", "email_or_nickname_or_phone_or_legal_id",
                "email_or_nickname_or_phone_or_legal_id_with_recaptcha", "enter_password",
                "enter_password_with_recaptcha"}).contains(challengeType)) {
            loginFlowManager.smsReceiverHandler.registerBroadcast(loginFlowManager.application);
        }

        LoginTransactionClient loginTransactionClient = loginFlowManager.loginClient;
        Application application = loginFlowManager.application;
        try {
            // A missing "self" link throws inside the try and ends in failWithCode.
            String href = challengeResponseResource.links.get("self").href;
            // "/transactions/" is 14 characters, so "/transactions/abc" gives "abc"; any other
            // href gives "".
            String transactionId = href.startsWith("/transactions/") ? href.substring(14) : "";
            // The attested resource carries only the responses, not the type, links or errors of
            // the original.
            ChallengeResponseResource attestedResource = new ChallengeResponseResource();
            attestedResource.responses = challengeResponseResource.responses;
            SafetynetService.getInstance().requestAttestation(application.getApplicationContext(),
                    new AttestationCallbackImpl(loginTransactionClient, attestedResource, application, transactionId));
        } catch (Throwable e) {
            // Any throw while reading the link or requesting attestation fails the transaction
            // with SERVER_UPDATE_TRANSACTION_ERROR.
            loginTransactionClient.failWithCode(LoginExceptionCode.SERVER_UPDATE_TRANSACTION_ERROR);
        }
    }

    /**
     * Without a recaptcha session the response is left unchanged. Otherwise a new request context,
     * holding only the recaptcha session, replaces any existing context on the response.
     */
    public static void attachRecaptchaSession(ChallengeResponseResource.Response response, LoginInput loginInput) {
        if (loginInput.recaptchaSession != null) {
            RequestContextResource.GoogleRecaptchaSession googleRecaptchaSession = new RequestContextResource.GoogleRecaptchaSession();
            com.facebook.share.internal.c0 session = loginInput.recaptchaSession;
            googleRecaptchaSession.recaptchaV3 = session.a_3;
            googleRecaptchaSession.action = session.b;
            (response.context = new RequestContextResource()).googleRecaptchaSession = googleRecaptchaSession;
        }
    }
}
