/*
 * Immutable error value that carries a caller-supplied numeric code and message, either of which
 * may be null. It is exposed through ErrorInfo, with value equality and hashing over both fields.
 */
package com.quanerex.android.security.native_reauth.errors;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ErrorData implements ErrorInfo {
    public final Integer errorCode;
    public final String errorMessage;

    public ErrorData(final Integer errorCode, final String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        // Only another ErrorData can be equal; an ErrorConnection holding the same fields is
        // rejected here.
        if (!(other instanceof ErrorData)) {
            return false;
        }
        final ErrorData errorData = (ErrorData) other;
        if (!LandingUtils.equalsNullSafe(errorCode, errorData.errorCode)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(errorMessage, errorData.errorMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-based combination of the two fields, with null counting as 0. For example, a
        // null code and a null message give 0, and a code of 1 with a null message gives 31.
        int result = errorCode == null ? 0 : errorCode.hashCode();
        result = 31 * result + (errorMessage == null ? 0 : errorMessage.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ErrorData(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ')';
    }

    @Override
    public final String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public final Integer getErrorCode() {
        return errorCode;
    }
}
