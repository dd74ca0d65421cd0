/*
 * Pairs an error reason with its target component id; mapErrors creates it and publishErrors
 * consumes it.
 */
package com.quanerex.android.remedy.unified_onboarding.core.base;

public final class ChallengeError2 {

    public final String reason;
    public final String componentId;

    public ChallengeError2(String reason, String componentId) {
        this.reason = reason;
        this.componentId = componentId;
    }
}
