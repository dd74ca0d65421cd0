/*
 * Describes a failed request as a type, a message and an HTTP status, built through the mutable
 * Builder. convert classifies a Throwable into one of the three type constants, and only records a
 * status when the Throwable is an HttpException.
 */
package com.quanerex.android.user_blocker.dtos.responses;

import androidx.camera.core.processing.i;

import com.bugsnag.android.d;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.portable_widget.core.networking.exceptions.NoConnectivityException;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import unnamed.CameraOptionsHelper;

@Model
public final class ErrorResponse {
    /**
     * Type used for NoConnectivityException.
     */
    public static final String CONNECTION_ERROR = "CONNECTION_ERROR";
    /**
     * Type used for HTTP errors and for any Throwable that no other branch matches.
     */
    public static final String SERVICE_ERROR = "SERVICE_ERROR";
    /**
     * Type used for SocketTimeoutException.
     */
    public static final String TIMEOUT_ERROR = "TIMEOUT_ERROR";
    public final String message;
    /**
     * Left at 0 unless withStatus was called, and convert only calls it for HttpException.
     */
    public final int status;
    public final String type;

    /**
     * Copies the builder's current values. Changing the builder afterwards does not affect an
     * ErrorResponse already built.
     */
    private ErrorResponse(Builder builder) {
        this.type = builder.errorType;
        this.message = builder.errorMessage;
        this.status = builder.errorStatus;
    }

    /**
     * The message is always th.toString(), so a null Throwable throws NullPointerException.
     * HttpException is tested first. For example, an HttpException with code 404 yields
     * SERVICE_ERROR with status 404, and a SocketTimeoutException yields TIMEOUT_ERROR with status
     * 0. Any other Throwable falls through to SERVICE_ERROR with status 0.
     */
    public static ErrorResponse convert(Throwable th) {
        Builder withMessage = new Builder().withMessage(th.toString());
        if (th instanceof HttpException) {
            withMessage.withErrorType(SERVICE_ERROR).withStatus(((HttpException) th).code());
        } else if (th instanceof NoConnectivityException) {
            withMessage.withErrorType(CONNECTION_ERROR);
        } else if (th instanceof SocketTimeoutException) {
            withMessage.withErrorType(TIMEOUT_ERROR);
        } else {
            withMessage.withErrorType(SERVICE_ERROR);
        }
        return withMessage.build();
    }

    @Override
    public String toString() {
        StringBuilder startStringBuilder = CameraOptionsHelper.createStringBuilder("ErrorResponse{type=");
        startStringBuilder.append(this.type);
        startStringBuilder.append(", message='");
        d.w(startStringBuilder, this.message, '\'', ", status=");
        return i.j(startStringBuilder, this.status, '}');
    }

    /**
     * Public mutable fields start as null, 0 and null. Each with method sets one field and returns
     * the same builder so calls can be chained.
     */
    public static final class Builder {
        public String errorMessage;
        public int errorStatus;
        public String errorType;

        @Override
        public String toString() {
            StringBuilder startStringBuilder = CameraOptionsHelper.createStringBuilder("Builder{errorType=");
            startStringBuilder.append(this.errorType);
            startStringBuilder.append(", errorMessage='");
            d.w(startStringBuilder, this.errorMessage, '\'', ", errorStatus=");
            return i.j(startStringBuilder, this.errorStatus, '}');
        }

        /**
         * Each call creates a new snapshot, so one builder can produce several independent
         * responses.
         */
        public ErrorResponse build() {
            return new ErrorResponse(this);
        }

        public Builder withErrorType(String str) {
            this.errorType = str;
            return this;
        }

        public Builder withMessage(String str) {
            this.errorMessage = str;
            return this;
        }

        public Builder withStatus(int i) {
            this.errorStatus = i;
            return this;
        }
    }
}
