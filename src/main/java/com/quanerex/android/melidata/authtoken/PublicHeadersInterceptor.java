/*
 * OkHttp interceptor for the token-fetching client. It adds site, SDK version, an X-public flag,
 * device time and keep-alive headers to each request. Unlike MelidataHeadersInterceptor, it sends
 * no Content-Encoding or Authorization header, so it needs no stored token and no context. The
 * constructor does not check its argument, so trackeable must be non-null before the first
 * request.
 */
package com.quanerex.android.melidata.authtoken;

import com.quanerex.android.melidata.UserInfo;
import com.quanerex.android.melidata.utils.TrackUtilsDefaults;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class PublicHeadersInterceptor implements Interceptor {
    public final UserInfo trackeable;

    public PublicHeadersInterceptor(UserInfo trackeable2) {
        this.trackeable = trackeable2;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        LandingUtils.checkParameterNotNull(chain, "chain");
        Request.Builder newBuilder = chain.request().newBuilder();
        String str;
        // A null site is sent as "UNKNOWN", as in MelidataHeadersInterceptor, so both clients
        // report the site the same way.
        if (this.trackeable.getSite() != null) {
            String site = this.trackeable.getSite();
            LandingUtils.checkNotNullValue(site, "mTrackeable.site");
            str = site;
        } else {
            str = "UNKNOWN";
        }
        newBuilder.addHeader("X-melidata-site", str);
        newBuilder.addHeader("X-melidata-sdk-version", "0.1");
        // Marks the request as coming through the public, token-less client.
        newBuilder.addHeader("X-public", "true");
        long currentTimeMillis = System.currentTimeMillis();
        // Both time headers share one clock reading; a null formatted timestamp drops only
        // X-device-timestamp, never X-device-time.
        String timestamp = TrackUtilsDefaults.keyFactory.formatDate(new Date(currentTimeMillis));
        if (timestamp != null) {
            newBuilder.addHeader("X-device-timestamp", timestamp);
        }
        String currentMillis = Long.toString(currentTimeMillis);
        LandingUtils.checkNotNullValue(currentMillis, "toString(currentMillis)");
        newBuilder.addHeader("X-device-time", currentMillis);
        // addHeader appends, so an existing Connection header is kept next to this one.
        newBuilder.addHeader("Connection", "keep-alive");
        return chain.proceed(newBuilder.build());
    }
}
