package com.quanerex.android.registration.core.view.default_step;

import com.quanerex.android.registration.core.model.Challenge;
import com.quanerex.android.registration.core.model.ChallengeResponse;

/**
 * A step's pending challenge: the challenge that its form must pass before its action is posted,
 * the response once it came, and the listener that hands the response back to the step.
 */
public final class ChallengeHandler {

    public Challenge challenge;
    public ChallengeResponse challengeResponse;
    public ChallengeListener listener;
}
