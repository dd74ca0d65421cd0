/*
 * OkHttp interceptor that copies each request and adds fixed module, application, charset and
 * platform headers. It adds the stored session id as X-Kyc-Flow-Id when allowed.
 */
package com.quanerex.android.remedy.core.networking.interceptors;

import androidx.work.impl.model.f;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.utils.KycPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class KycHeadersInterceptor implements Interceptor {

    public final KycPreferences preferences;

    public KycHeadersInterceptor(KycPreferences mKycPreferences) {
        // Fails fast on a null preferences object, since every intercepted request reads from it.
        LandingUtils.checkParameterNotNull(mKycPreferences, "mKycPreferences");
        this.preferences = mKycPreferences;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        LandingUtils.checkParameterNotNull(chain, "chain");
        // Headers go on a rebuilt copy, because OkHttp requests are immutable.
        Request.Builder requestBuilder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so a request that already carries one of these
        // names ends up with two values.
        requestBuilder.addHeader("X-Module-Version", "7.6.0");
        requestBuilder.addHeader("X-KYC-Application-ID", "YOUR_KYC_APPLICATION_ID");
        requestBuilder.addHeader("Accept-Charset", "UTF-8");
        requestBuilder.addHeader("X-Platform", "android");
        String sessionId = this.preferences.getSessionId();
        // The session id is read on each request, so a change to the stored id affects the next
        // call; the header is sent only when f.D returns false for it.
        if (!f.D(sessionId)) {
            requestBuilder.addHeader("X-Kyc-Flow-Id", sessionId);
        }
        Response proceed = chain.proceed(requestBuilder.build());
        LandingUtils.checkNotNullExpressionValue(proceed, "chain.proceed(requestBuilder.build())");
        return proceed;
    }
}
