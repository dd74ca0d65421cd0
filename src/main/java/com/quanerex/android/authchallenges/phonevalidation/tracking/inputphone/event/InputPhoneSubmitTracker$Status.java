package com.quanerex.android.authchallenges.phonevalidation.tracking.inputphone.event;

/**
 * Each constant's name becomes the tracked validation_status value.
 */
public enum InputPhoneSubmitTracker$Status {
    SUCCESS,
    USER_EXISTS,
    INVALID_PHONE_FORMAT,
    EMPTY,
    SERVER_ERROR
}
