/*
 * Error state for a connectivity failure, identified only by the exception that caused it.
 */
package com.tortadex.android.charlie_toolkit.model;

/**
 * A network error
 *
 * @param originalException trigger exception
 */
public final class NetworkError extends ErrorState2 {

    /**
     * No status code is stored, so getStatusCode() is the inherited one, which returns 0.
     */
    public final Throwable originalException;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkError)) {
            return false;
        }
        // Equality depends on the exception's equals, which Throwable leaves as identity unless
        // the exception type overrides it.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.originalException, ((NetworkError) obj).originalException);
    }

    @Override
    public final int hashCode() {
        return this.originalException.hashCode();
    }

    @Override
    public String toString() {
        return "Network(originalException=" + this.originalException + ")";
    }

    public NetworkError(Throwable originalException) {
        super();
        // Null is rejected, so hashCode can dereference the exception directly.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(originalException, "originalException");
        this.originalException = originalException;
    }

    @Override
    public final Throwable getOriginalException() {
        return originalException;
    }
}
