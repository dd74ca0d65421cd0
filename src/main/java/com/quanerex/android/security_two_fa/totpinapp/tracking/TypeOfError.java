/*
 * Error categories with their tracking strings. The first six use lowercase status-style names.
 * The rest use short uppercase codes that TypeOfErrorMapper compares against an error's internal
 * code, and Companion holds that mapper.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking;

public enum TypeOfError {
    SERVER_ERROR("server_error"),
    NOT_FOUND("not_found"),
    BAD_REQUEST("bad_request"),
    UNAUTHORIZED("unauthorized"),
    UNDEFINED("undefined"),
    FORBIDDEN("forbidden"),
    CHALLENGE_NOT_FOUND("CNF"),
    CHALLENGE_EXPIRED("CE"),
    DIFFERENT_CHALLENGE_USER_ID("DCUI"),
    NOT_ENROLLED_DEVICES("NED"),
    GROUP_ID_NOT_FOUND("GINF"),
    GROUP_ID_DISABLED("GID"),
    NON_PENDING_CHALLENGE("NPC"),
    EXPIRED_VERIFICATION_CODE("EVC");

    public static final TypeOfErrorMapper Companion = new TypeOfErrorMapper();
    private final String value;

    TypeOfError(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
