package com.google.firebase;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.flox.networking.factory.FloxConverterFactory;
import com.quanerex.android.restclient.RestClientBuilder;

import java.util.concurrent.TimeUnit;

/**
 * A class merged by the code optimiser (not Firebase). Written so far: a, the setup that the
 * authentication service providers give a REST client builder before they create their service,
 * the same as the other in-house service providers: 15-second connect, read and write limits and
 * the JSON converter. s builds the trackable error of a message, and r also reports it to the crash
 * tracker.
 */
public final class a {

    private a() {
    }

    public static void a(RestClientBuilder builder) {
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.writeTimeout(15L, TimeUnit.SECONDS);
        builder.addConverterFactory(FloxConverterFactory.createDefault());
    }

    public static TrackableException s(String message) {
        return new TrackableException(message);
    }

    public static TrackableException r(String message) {
        TrackableException error = s(message);
        CrashTracker.notifyException(error);
        return error;
    }
}
