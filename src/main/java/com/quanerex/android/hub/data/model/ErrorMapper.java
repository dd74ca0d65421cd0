/*
 * Turns any Throwable into an ErrorResponse by filling an ErrorResponseBuilder: the message is the
 * throwable's toString, and its class picks one of four error types.
 */
package com.quanerex.android.hub.data.model;

import com.google.gson.JsonParseException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.internal.http2.StreamResetException;

import retrofit2.HttpException;

public final class ErrorMapper {
    public final ErrorResponse toErrorResponse(Throwable t) {
        LandingUtils.checkNotNull(t, "t");
        ErrorResponseBuilder errorResponseBuilder = new ErrorResponseBuilder();
        errorResponseBuilder.errorMessage = t.toString();

        // Checks run in order and the first match wins. Only the HTTP branch sets a status: an
        // HttpException with code 404 gives SERVICE_ERROR and status 404. Every other branch
        // leaves errorStatus at the builder's 0 and retryable at its default true.
        if (t instanceof HttpException) {
            errorResponseBuilder.setErrorType(ErrorResponse.HubErrorType.SERVICE_ERROR);
            errorResponseBuilder.errorStatus = ((HttpException) t).code();
        } else if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof StreamResetException || t instanceof SSLHandshakeException) {
            errorResponseBuilder.setErrorType(ErrorResponse.HubErrorType.CONNECTION_ERROR);
        } else if (t instanceof IllegalArgumentException || t instanceof JsonParseException || t instanceof NoSuchFieldException || t instanceof ClassCastException || t instanceof IllegalAccessException) {
            errorResponseBuilder.setErrorType(ErrorResponse.HubErrorType.PARSING_ERROR);
        } else {
            errorResponseBuilder.setErrorType(ErrorResponse.HubErrorType.UNKNOWN_ERROR);
        }

        return new ErrorResponse(errorResponseBuilder);
    }
}
