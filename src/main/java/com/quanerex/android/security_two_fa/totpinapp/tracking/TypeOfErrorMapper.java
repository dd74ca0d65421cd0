/*
 * Turns an error, or a bare status code, into a TypeOfError by checking the internal code before
 * the numeric code.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class TypeOfErrorMapper {

    /**
     * Builds an Error with the given code in the second constructor slot and an empty string and
     * null in the others, then defers to fromError.
     */
    public final TypeOfError fromCode(Integer code) {
        return fromError(new com.quanerex.android.security_two_fa.totpinapp.model.Error("", code, null));
    }

    public final TypeOfError fromError(com.quanerex.android.security_two_fa.totpinapp.model.Error error) {
        TypeOfError typeOfError;
        // Internal codes win: an error whose internal code matches CE and whose code is 500 maps
        // to CHALLENGE_EXPIRED, not SERVER_ERROR.
        if (LandingUtils.equalsNullSafe(error != null ? error.getInternalCode() : null, "CNF")) {
            typeOfError = TypeOfError.CHALLENGE_NOT_FOUND;
        } else if (LandingUtils.equalsNullSafe(error != null ? error.getInternalCode() : null, "CE")) {
            typeOfError = TypeOfError.CHALLENGE_EXPIRED;
        } else if (LandingUtils.equalsNullSafe(error != null ? error.getInternalCode() : null, "DCUI")) {
            typeOfError = TypeOfError.DIFFERENT_CHALLENGE_USER_ID;
        } else if (LandingUtils.equalsNullSafe(error != null ? error.getInternalCode() : null, "NED")) {
            typeOfError = TypeOfError.NOT_ENROLLED_DEVICES;
        } else if (LandingUtils.equalsNullSafe(error != null ? error.getInternalCode() : null, "GINF")) {
            typeOfError = TypeOfError.GROUP_ID_NOT_FOUND;
        } else if (LandingUtils.equalsNullSafe(error != null ? error.getInternalCode() : null, "GID")) {
            typeOfError = TypeOfError.GROUP_ID_DISABLED;
        } else if (LandingUtils.equalsNullSafe(error != null ? error.getInternalCode() : null, "NPC")) {
            typeOfError = TypeOfError.NON_PENDING_CHALLENGE;
        } else if (LandingUtils.equalsNullSafe(error != null ? error.getInternalCode() : null, "EVC")) {
            typeOfError = TypeOfError.EXPIRED_VERIFICATION_CODE;
        } else {
            boolean isServerError = true;
            // A null error or null code clears the flag, and every later check repeats the same
            // null guards, so such errors end at UNDEFINED.
            if (error == null || error.getCode() == null || error.getCode().intValue() != 500) {
                isServerError = false;
            }
            if (isServerError) {
                typeOfError = TypeOfError.SERVER_ERROR;
            } else if (error != null && error.getCode() != null && error.getCode().intValue() == 400) {
                typeOfError = TypeOfError.BAD_REQUEST;
            } else if (error != null && error.getCode() != null && error.getCode().intValue() == 401) {
                typeOfError = TypeOfError.UNAUTHORIZED;
            } else if (error != null && error.getCode() != null && error.getCode().intValue() == 404) {
                typeOfError = TypeOfError.NOT_FOUND;
            } else {
                boolean isForbidden = error != null && error.getCode() != null && error.getCode().intValue() == 403;
                typeOfError = isForbidden ? TypeOfError.FORBIDDEN : TypeOfError.UNDEFINED;
            }
        }
        return typeOfError;
    }
}
