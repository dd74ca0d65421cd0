/*
 * Error state for a request rejected because the session is invalid, wrapping the triggering
 * exception with a status code fixed at 0.
 */
package com.tortadex.android.charlie_toolkit.model;

/**
 * An Invalid session request error
 *
 * @param originalException trigger exception
 * @param statusCode        request's status code
 */
public final class InvalidSessionError extends ErrorState2 {

    public final Throwable originalException;
    /**
     * Hides the ErrorState2 field of the same name, so through an ErrorState2 reference only
     * getStatusCode() reaches this value. Here both fields hold 0.
     */
    public final Integer statusCode;

    public InvalidSessionError(Throwable originalException) {
        super();
        this.originalException = originalException;
        this.statusCode = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvalidSessionError)) {
            return false;
        }
        InvalidSessionError invalidSessionError = (InvalidSessionError) obj;
        // Throwable does not override equals. Unless the exception type does, two instances match
        // only when they wrap the same exception object.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.originalException, invalidSessionError.originalException)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.statusCode, invalidSessionError.statusCode);
    }

    @Override
    public final int hashCode() {
        // Chains the exception hash and the status hash with a multiplier of 31.
        int hashCode = this.originalException.hashCode() * 31;
        Integer num = this.statusCode;
        return hashCode + (num == null ? 0 : num.hashCode());
    }

    @Override
    public String toString() {
        return "InvalidSession(originalException=" + this.originalException + ", statusCode=" + this.statusCode + ")";
    }

    @Override
    public final Throwable getOriginalException() {
        return originalException;
    }

    @Override
    public final Integer getStatusCode() {
        return statusCode;
    }
}
