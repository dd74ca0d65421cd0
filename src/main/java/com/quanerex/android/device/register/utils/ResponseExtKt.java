/*
 * Sorts a Retrofit response by status code: true for the success range, false for the
 * invalid-token code, and an exception for everything else.
 */
package com.quanerex.android.device.register.utils;

import kotlin.ranges.IntProgression;

import retrofit2.Response;

public final class ResponseExtKt {

    /**
     * A null response or any code other than 200, 201 or 404 ends in an exception rather than
     * false; 500 throws, 404 returns false. The catch does not swallow it, because sneakyThrow
     * rethrows the same throwable.
     */
    public static final <T> boolean validateResponse(Response<T> response) {
        try {
            if (response != null) {
                int statusCode = response.code();
                IntProgression successRange = Constants.INSTANCE.getSUCCESS_RANGE();
                if ((statusCode >= successRange.getFirst()) && (statusCode <= successRange.getLast())) {
                    return true;
                } else if (statusCode != Constants.INVALID_TOKEN) {
                    throw new Exception();
                }
                return false;
            }
            throw new Exception();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The unchecked cast lets a checked exception leave a method that declares none; this line
        // always throws, so nothing is ever returned.
        throw (E) thrown;
    }
}
