/*
 * Static helpers that sort a RequestException into an ErrorType and parse its response body into a
 * class the caller chooses.
 */
package com.tortadex.driver.util.error;

import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;

public final class ErrorUtils {

    private ErrorUtils(){}

    private static final int SERVER_ERROR_CODE = 500;

    public static <T> T extractError(final RequestException error, final Class<T> clazz) {
        T error404;
        if (error.getResponse() != null && error.getResponse().body() != null) {
            try {
                // Any failure reading or parsing the body is caught and returns null, so callers
                // must handle a null result.
                String errorBody = error.getResponse().body().string();
                error404 = GsonParser.getInstance().fromJson(errorBody, clazz);
                return error404;
            } catch (final Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static @ErrorType int getErrorType(final RequestException ex) {
        if (ex.getResponse() == null) {
            return ErrorType.NETWORK;
        } else {
            // A status of 500 or above counts as SERVER, and anything lower, such as 404, counts
            // as CLIENT.
            return ex.getResponse().code() >=  SERVER_ERROR_CODE ? ErrorType.SERVER : ErrorType.CLIENT;
        }
    }

}
