/*
 * Turns a throttled or failed response into a retry delay in seconds and owns CACHE, the shared
 * map from request URL string to CachedResponse that RetryInterceptor reads and writes.
 */
package com.quanerex.android.restclient.interceptor.retry;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.restclient.RestClient;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

public final class RetryAfterParser {

    public static final ConcurrentHashMap CACHE = new ConcurrentHashMap();

    // Returns the seconds to wait before retrying, or -1 when the request should not be retried.
    public final int parseRetryAfter(Response response) {
        int parseInt;
        String headerValue = response.header("Retry-After");
        // For 504 the Retry-After header is ignored and RestClient.defaultBaseUrl is parsed
        // instead.
        if (504 == response.code()) {
            headerValue = RestClient.defaultBaseUrl;
        }
        // A 429 without the header defaults to a 15-second delay.
        if (429 == response.code() && headerValue == null) {
            headerValue = "15";
        }
        if (headerValue == null) {
            return -1;
        }
        // A value that is not a plain integer, such as the HTTP-date form, is reported and yields
        // -1, so the response is not cached.
        try {
            parseInt = Integer.parseInt(headerValue);
        } catch (NumberFormatException e) {
            CrashTracker.notifyWithMetadata("headerValue", headerValue,
                new TrackableException("Could not parse retry-after configuration, the request will not be retried"));
            parseInt = -1;
        }
        return parseInt;
    }
}
