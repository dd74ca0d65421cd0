package com.quanerex.android.authchallenges.phonevalidation.tracking.codevalidation.event;

/**
 * Each constant's name becomes the tracked validation_status value.
 */
public enum CodeValidationSubmitTracker$Status {
    SUCCESS,
    INVALID_CODE_LENGTH,
    EMPTY,
    SERVER_ERROR,
    FAILURE
}
