/*
 * OkHttp interceptor that adds the stored transaction id as X-Transaction-Id, but only while
 * SessionManager2 reports no session.
 */
package com.quanerex.android.remedy.core.networking.interceptors;

import androidx.work.impl.model.f;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.utils.KycPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TransactionIdInterceptor implements Interceptor {
    public final KycPreferences preferences;

    public TransactionIdInterceptor(KycPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        LandingUtils.checkParameterNotNull(chain, "chain");
        Request.Builder requestBuilder = chain.request().newBuilder();
        // Both conditions must hold: f.D must return false for the stored id, and getSession must
        // be null. A request made while a session exists never carries the header.
        if (!f.D(this.preferences.getTransactionId()) && SessionManager2.getSession() == null) {
            // Reads the preference a second time instead of reusing the value checked above.
            requestBuilder.addHeader("X-Transaction-Id", this.preferences.getTransactionId());
        }
        Response proceed = chain.proceed(requestBuilder.build());
        LandingUtils.checkNotNullExpressionValue(proceed, "chain.proceed(requestBuilder.build())");
        return proceed;
    }
}
