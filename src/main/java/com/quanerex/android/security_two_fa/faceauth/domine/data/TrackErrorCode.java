package com.quanerex.android.security_two_fa.faceauth.domine.data;

/**
 * possible error codes in track face auth.
 *
 */
public enum TrackErrorCode {
    /**
     * Each constant carries the string getValue returns, so renaming a constant does not change
     * that string.
     */
    UNAUTHORIZED("validation_error"),
    /**
     * the max attempts were already done
     */
    TOO_MANY_REQUEST("max_attempts"),
    /**
     * general backend error
     */
    SERVER_ERROR("server_error"),
    BAD_REQUEST("bad_request");

    private final String value;

    TrackErrorCode(final String v) {
        this.value = v;
    }

    /**
     * For example, TOO_MANY_REQUEST.getValue() is "max_attempts".
     */
    public final String getValue() {
        return value;
    }
}
