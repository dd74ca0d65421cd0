/*
 * OkHttp interceptor that passes each request on untouched and, when the rest of the chain throws,
 * may report the failure to CrashTracker before rethrowing it. Reporting depends on the remote
 * flag enable_restclient_logger, read on every failure with a default of false. When the URL can
 * be built, the report carries it cut down to scheme, host and path.
 */
package com.quanerex.android.restclient.interceptor.logging;

import android.content.Context;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class LoggingInterceptor implements Interceptor {

    public final Context context;

    public LoggingInterceptor(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.context = context;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        LandingUtils.checkParameterNotNull(chain, "chain");
        Request request = chain.request();

        try {
            // Only thrown exceptions reach the catch; responses with error status codes return
            // normally and are never reported.
            return chain.proceed(request);
        } catch (Exception exception) {
            Exception error = exception;
            Context context = this.context;
            LandingUtils.checkParameterNotNull(context, "context");
            FlagProvider provider = FeatureFlags.flagProvider;
            // With no FlagProvider installed the flag counts as off, though its value is still
            // tracked below.
            boolean hasFlagActive = provider != null ? provider.isFlagEnabled(context, "enable_restclient_logger", false) : false;
            FeatureFlags.trackFlag("enable_restclient_logger", hasFlagActive);
            if (hasFlagActive) {
                String createdUrl = null;
                try {
                    URI uri = request.url().uri();
                    // Port, query and fragment are dropped, so a URL with a port and a query
                    // string is reported with only its scheme, host and path.
                    createdUrl = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
                } catch (NullPointerException npe) {
                    Map emptyExtras = MapsKt.emptyMap();
                    // A null pointer while building the URL is reported on its own, and the
                    // original exception is then still reported without a URL.
                    reportException((Exception) npe, emptyExtras);
                }

                boolean urlNotCreated = true;
                String url = createdUrl;
                if (!(createdUrl == null || url.length() == 0)) {
                    urlNotCreated = false;
                }

                if (!urlNotCreated) {
                    Map urlMap = com.facebook.appevents.integrity.a.z(new Pair("url", url));
                    reportException(error, urlMap);
                } else {
                    Map emptyMap = MapsKt.emptyMap();
                    reportException(error, emptyMap);
                }
            }
            // The original exception is always rethrown, so the caller sees the failure unchanged.
            throw exception;
        }
    }

    public final void reportException(Exception exception, Map extrasMap) {
        String message = exception.getMessage();
        // Exceptions without a message fall back to toString, and the original stays attached as
        // the cause; an empty extras map selects notifyException, otherwise notifyWithExtras.
        String exceptionMessage = message == null ? exception.toString() : message;
        TrackableException trackableException = new TrackableException(exceptionMessage, exception);

        if (extrasMap.isEmpty()) {
            CrashTracker.notifyException(trackableException);
        } else {
            CrashTracker.notifyWithExtras(extrasMap, trackableException);
        }
    }
}
