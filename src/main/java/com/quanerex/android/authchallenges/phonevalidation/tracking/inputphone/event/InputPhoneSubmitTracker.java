package com.quanerex.android.authchallenges.phonevalidation.tracking.inputphone.event;

/**
 * Submit tracking of the phone input step; its Status names the tracked validation_status.
 */
public final class InputPhoneSubmitTracker {

    /**
     * Each constant's name becomes the tracked validation_status value.
     */
    public enum Status {
        SUCCESS,
        USER_EXISTS,
        INVALID_PHONE_FORMAT,
        EMPTY,
        SERVER_ERROR
    }
}
