/*
 * OkHttp interceptor that adds gzip content encoding, site, SDK version and device time headers to
 * each request, plus a bearer token when one can be found. The token comes from the
 * AuthTokenManager singleton's cached authToken and is reloaded from storage while that cache is
 * empty. That reload needs the manager's applicationContext, which Melidata2.initialize sets.
 */
package com.quanerex.android.melidata;

import android.content.Context;

import com.quanerex.android.melidata.storage.AuthTokenManager;
import com.quanerex.android.melidata.storage.MelidataStorageManager;
import com.quanerex.android.melidata.utils.TrackUtilsDefaults;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class MelidataHeadersInterceptor implements Interceptor {
    public final UserInfo mTrackeable;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        LandingUtils.checkParameterNotNull(chain, "chain");
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        // The header only declares the encoding; this interceptor never touches the body, so
        // whatever builds the body must supply gzip bytes.
        newBuilder.addHeader("Content-Encoding", "gzip");
        String str;
        // A null site is sent as "UNKNOWN" so the header is always present.
        if (this.mTrackeable.getSite() != null) {
            String site = this.mTrackeable.getSite();
            LandingUtils.checkNotNullValue(site, "mTrackeable.site");
            str = site;
        } else {
            str = "UNKNOWN";
        }
        newBuilder.addHeader("X-melidata-site", str);
        newBuilder.addHeader("X-melidata-sdk-version", "0.1");
        long currentTimeMillis = System.currentTimeMillis();
        // Both time headers come from the same clock reading, so they agree. If formatting yields
        // null, only the formatted header is skipped; X-device-time, the millisecond count as a
        // decimal string, is always sent.
        String timestamp = TrackUtilsDefaults.keyFactory.formatDate(new Date(currentTimeMillis));
        if (timestamp != null) {
            newBuilder.addHeader("X-device-timestamp", timestamp);
        }
        String currentMillis = Long.toString(currentTimeMillis);
        LandingUtils.checkNotNullValue(currentMillis, "toString(currentMillis)");
        newBuilder.addHeader("X-device-time", currentMillis);
        AuthTokenManager manager = AuthTokenManager.getInstance();
        String str2 = manager.authToken;
        boolean noToken = true;
        // A null or empty cached token triggers a storage read on every request until storage
        // yields a non-empty value. With no context set, the request fails through
        // throwUninitialized instead of going out.
        if (str2 == null || str2.length() == 0) {
            MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
            Context context = manager.applicationContext;
            if (context != null) {
                manager.authToken = companion.getAuthToken(context);
            } else {
                String str3 = "mApplicationContext";
                LandingUtils.throwUninitialized(str3);
                throw null;
            }
        }
        String str4 = manager.authToken;
        // The auth headers are added only when the token is non-empty after the reload; for
        // example, token abc gives "Authorization: Bearer abc" together with "X-Auth-Method:
        // melidata".
        if (str4 != null && str4.length() != 0) {
            noToken = false;
        }
        if (!noToken) {
            newBuilder.addHeader("X-Auth-Method", "melidata");
            newBuilder.addHeader("Authorization", "Bearer ".concat(String.valueOf(str4)));
        }
        // addHeader appends, so any header already on the request stays alongside the value added
        // here.
        return chain.proceed(newBuilder.build());
    }

    /**
     * Rejects a null UserInfo up front, because intercept reads the site from it on every request.
     */
    public MelidataHeadersInterceptor(UserInfo userInfo) {
        LandingUtils.checkParameterNotNull(userInfo, "mTrackeable");
        this.mTrackeable = userInfo;
    }
}
