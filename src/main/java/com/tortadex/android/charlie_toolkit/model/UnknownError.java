/*
 * Error state for a failure that fits no other category, wrapping its exception with a status code
 * fixed at 0.
 */
package com.tortadex.android.charlie_toolkit.model;

/**
 * An unknown request error
 *
 * @param originalException trigger exception
 * @param statusCode        request's status code
 */
public final class UnknownError extends ErrorState2 {

    public final Throwable originalException;
    /**
     * Hides ErrorState2.statusCode; both fields hold 0, because the constructor sets this one to
     * 0.
     */
    public final Integer statusCode;

    public UnknownError(Throwable originalException) {
        super();
        // Null is rejected, so hashCode can dereference the exception directly.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(originalException, "originalException");
        this.originalException = originalException;
        this.statusCode = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnknownError)) {
            return false;
        }
        UnknownError unknownError = (UnknownError) obj;
        // A match needs equal exceptions, which means identity unless the exception type overrides
        // equals, as RequestErrorException does.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.originalException, unknownError.originalException)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.statusCode, unknownError.statusCode);
    }

    @Override
    public final int hashCode() {
        // statusCode is always 0 here, whose hash is 0, so the result reduces to the exception
        // hash times 31.
        return this.originalException.hashCode() * 31 + (this.statusCode == null ? 0 : this.statusCode.hashCode());
    }

    @Override
    public String toString() {
        return "Unknown(originalException=" + this.originalException + ", statusCode=" + this.statusCode + ")";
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
