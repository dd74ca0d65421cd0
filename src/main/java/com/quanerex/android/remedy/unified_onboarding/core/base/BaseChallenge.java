/*
 * Holds the state every challenge shares: a token that validateChallenge checks, tracking ids,
 * whether it is the last challenge, and its validation and error lists, all fixed at construction.
 */
package com.quanerex.android.remedy.unified_onboarding.core.base;

import com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel;

import java.util.List;

public abstract class BaseChallenge {

    public final String token;
    public final String trackId;
    public final String trackInitiative;
    public final boolean lastChallenge;
    /**
     * Assigned from a raw List, so element types are not checked here; mapErrors supplies errors
     * as ChallengeError2.
     */
    public final List<ValidationModel> validations;
    public final List<ChallengeError2> errors;

    public BaseChallenge(String token, String trackId, String trackInitiative, boolean lastChallenge,
        List validations, List errors) {
        this.token = token;
        this.trackId = trackId;
        this.trackInitiative = trackInitiative;
        this.lastChallenge = lastChallenge;
        this.validations = validations;
        this.errors = errors;
    }
}
