/*
 * Moves an access_token query parameter into an Authorization header on each outgoing OkHttp
 * request. Requests without that parameter pass through unchanged.
 */
package com.quanerex.android.commons.utils.fresco.interceptor;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AccessTokenInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        LandingUtils.checkNotNullParameter(chain, "chain");

        Request request = chain.request();
        if (request.url().queryParameterNames().contains("access_token")) {
            // If there are several access_token values, the first is used and all are removed. For
            // example, "?id=7&access_token=abc" becomes "?id=7" with the header value " Bearer
            // abc".
            String accessToken = request.url().queryParameter("access_token");
            HttpUrl newURL = request.url().newBuilder().removeAllQueryParameters("access_token").build();
            return chain.proceed(request.newBuilder().url(newURL).addHeader("Authorization", " Bearer " + accessToken).build());
        } else {
            return chain.proceed(request);
        }
    }

}
