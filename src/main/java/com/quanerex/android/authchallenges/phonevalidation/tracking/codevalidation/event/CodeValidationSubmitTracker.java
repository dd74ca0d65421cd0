package com.quanerex.android.authchallenges.phonevalidation.tracking.codevalidation.event;

/**
 * Submit tracking of the code validation step; its Status names the tracked validation_status.
 */
public final class CodeValidationSubmitTracker {

    /**
     * Each constant's name becomes the tracked validation_status value.
     */
    public enum Status {
        SUCCESS,
        INVALID_CODE_LENGTH,
        EMPTY,
        SERVER_ERROR,
        FAILURE
    }
}
