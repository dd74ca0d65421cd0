/*
 * Immutable error value for a failed connection: its code is always null and only the message
 * comes from the caller. It is exposed through ErrorInfo, and two instances are equal when both
 * code and message match under null-safe comparison.
 */
package com.quanerex.android.security.native_reauth.errors;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ErrorConnection implements ErrorInfo {
    public final Integer errorCode;
    public final String errorMessage;

    /**
     * Only the message is taken here, so getErrorCode on this type always returns null.
     */
    public ErrorConnection(final String errorMessage) {
        this.errorCode = null;
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        // Because of this class check, an ErrorData with the same code and message is never equal
        // to an ErrorConnection.
        if (!(other instanceof ErrorConnection)) {
            return false;
        }
        final ErrorConnection errorConnection = (ErrorConnection) other;
        if (!LandingUtils.equalsNullSafe(errorCode, errorConnection.errorCode)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(errorMessage, errorConnection.errorMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null field contributes 0, so an instance with a null code and a null message hashes to
        // 0. This keeps hashCode consistent with the null-safe equality above.
        int result = errorCode == null ? 0 : errorCode.hashCode();
        result = 31 * result + (errorMessage == null ? 0 : errorMessage.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ErrorConnection(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ')';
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
