/*
 * Mutable holder of the values an ErrorResponse is made from, with public fields that callers such
 * as ErrorMapper assign directly before passing the builder to the ErrorResponse constructor.
 */
package com.quanerex.android.hub.data.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class ErrorResponseBuilder {
    public ErrorResponse.HubErrorType errorType = ErrorResponse.HubErrorType.UNKNOWN_ERROR;
    /** Empty until a caller sets it: ErrorResponse's message is never null. */
    public String errorMessage = "";
    /**
     * Stays 0 unless a caller sets it, as ErrorMapper does only for HTTP failures.
     */
    public int errorStatus;
    public boolean retryable;

    public ErrorResponseBuilder() {
        this.retryable = true;
    }

    public final ErrorResponseBuilder setErrorType(ErrorResponse.HubErrorType type) {
        LandingUtils.checkNotNull(type, "type");
        this.errorType = type;
        return this;
    }

    /**
     * Leaves out retryable, so two builders that differ only there print the same.
     */
    @Override
    public String toString() {
        ErrorResponse.HubErrorType type = this.errorType;
        String message = this.errorMessage;
        int status = this.errorStatus;
        StringBuilder sb = new StringBuilder();
        sb.append("Builder{errorType=");
        sb.append(type);
        sb.append(", errorMessage='");
        sb.append(message);
        sb.append("', errorStatus=");
        return CameraOptionsHelper.appendIntAndString(sb, status, "}");
    }
}
