/*
 * Unchecked exception for an unsuccessful Retrofit response, keeping the response itself; for a
 * 404 reply the message reads "Response failed with status code: 404".
 */
package com.quanerex.android.on.demand.resources.core.exception;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ResponseFailureException extends IllegalStateException {

    private static final long serialVersionUID = 147674852924141458L;

    private final Response<ResponseBody> response;

    public ResponseFailureException(final Response<ResponseBody> response) {
        super("Response failed with status code: " + response.code());
        this.response = response;
    }
}
