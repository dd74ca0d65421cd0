/*
 * Declares the login tracking calls: one per challenge step, plus transactional errors, back
 * navigation and free-form messages. Callers hold this type, and DefaultLoginTracker turns each
 * call into a Melidata event.
 */
package com.quanerex.android.login.tracker;

import com.quanerex.android.login.api.data.ChallengeResponseResource;

import java.util.Map;

public interface LoginTracker {

    void trackChallenge(ChallengeResponseResource challengeResponseResource, Map<String, String> params);

    void trackChallengeDecline(ChallengeResponseResource challengeResponseResource);

    void trackChallengeError(ChallengeResponseResource challengeResponseResource);

    void trackChallengeRestart(ChallengeResponseResource challengeResponseResource);

    void trackChallengeSubmit(ChallengeResponseResource challengeResponseResource);

    void trackChallengeSuccess(ChallengeResponseResource challengeResponseResource);

    void trackTransactionalError(String error, String authentication);

    /**
     * The four strings are positional: view, challenge id, tracking id, authentication id; the
     * implementation uses different parameter names.
     */
    void trackBack(String activity, String challengeId, String trackingId, String authId);

    void logMessage(String message);
}
