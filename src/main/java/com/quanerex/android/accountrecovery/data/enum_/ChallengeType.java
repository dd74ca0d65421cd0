/*
 * Lists four challenge kinds, including UNKNOWN, and exposes a shared companion instance.
 */
package com.quanerex.android.accountrecovery.data.enum_;

public enum ChallengeType {
    IDENTITY_VALIDATION,
    EMAIL_VALIDATION,
    CONTINUE_CANCEL_ATTEMPT,
    UNKNOWN;

    public static final ChallengeTypeCompanion Companion = new ChallengeTypeCompanion();
}
