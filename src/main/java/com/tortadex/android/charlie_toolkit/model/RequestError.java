/*
 * Error state for a request that failed with a status code and a server error code, compared by
 * exception, status and code together.
 */
package com.tortadex.android.charlie_toolkit.model;

import unnamed.CameraOptionsHelper;

/**
 * Any request error
 *
 * @param originalException trigger exception
 * @param statusCode        request's status code
 * @param errorCode         request's error code
 */
public final class RequestError extends ErrorState2 {

    public final Throwable originalException;
    /**
     * May be null. It hides ErrorState2.statusCode, which stays 0, so read it through
     * getStatusCode() instead of the field on an ErrorState2 reference.
     */
    public final Integer statusCode;
    public final String errorCode;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestError)) {
            return false;
        }
        RequestError requestError = (RequestError) obj;
        // When the cause is a RequestErrorException, this compares its status and code instead of
        // object identity.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.originalException, requestError.originalException)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.statusCode, requestError.statusCode)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.errorCode, requestError.errorCode);
    }

    @Override
    public final int hashCode() {
        // Chains hashes with 31 in field order. For example, an exception hash h, status 404 and a
        // null code give (h*31 + 404)*31.
        int hashCode = this.originalException.hashCode() * 31;
        Integer num = this.statusCode;
        int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        String str = this.errorCode;
        return hashCode2 + (str == null ? 0 : ((Object) str).hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RequestError(originalException=");
        sb.append(this.originalException);
        sb.append(", statusCode=");
        sb.append(this.statusCode);
        sb.append(", errorCode=");
        return CameraOptionsHelper.appendObjectAndString(sb, this.errorCode, ")");
    }

    public RequestError(Throwable originalException, Integer statusCode, String errorCode) {
        super();
        // Only the exception is required; status and code may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(originalException, "originalException");
        this.originalException = originalException;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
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
