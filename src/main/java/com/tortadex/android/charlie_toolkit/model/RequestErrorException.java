/*
 * Carries a request's status and error code as a throwable, with value equality on both. It
 * extends Throwable directly, neither Exception nor Error, so it is checked, and catch (Exception
 * e) blocks do not catch it.
 */
package com.tortadex.android.charlie_toolkit.model;

/**
 * Exception thrown for request with errors
 *
 * @param statusCode request's status code
 * @param code       request error's code
 */
public final class RequestErrorException extends Throwable {

    private final int statusCode;
    private final String code;

    public RequestErrorException(int statusCode, String code) {
        // No message is passed, so getMessage() returns null; toString supplies the readable form.
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        this.statusCode = statusCode;
        this.code = code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestErrorException)) {
            return false;
        }
        RequestErrorException requestErrorException = (RequestErrorException) obj;
        // Value equality lets error states holding separately created exceptions for the same
        // status and code compare equal.
        if (this.statusCode != requestErrorException.statusCode) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.code, requestErrorException.code);
    }

    public final String getCode() {
        return this.code;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public int hashCode() {
        // The status times 31 plus the code's hash, e.g. status 400 adds 12400. It agrees with
        // equals because both use only these two fields.
        return this.code.hashCode() + (this.statusCode * 31);
    }

    @Override
    public String toString() {
        return "RequestErrorException(statusCode=" + this.statusCode + ", code=" + this.code + ")";
    }
}
