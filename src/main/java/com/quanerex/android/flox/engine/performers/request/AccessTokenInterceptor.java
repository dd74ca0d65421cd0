/*
 * OkHttp interceptor that puts the stored access token on each outgoing request URL as the
 * access_token query parameter, then passes the request down the chain.
 */
package com.quanerex.android.flox.engine.performers.request;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AccessTokenInterceptor implements Interceptor {

    public final String accessToken;

    public AccessTokenInterceptor(final String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public final Response intercept(final Chain chain) throws IOException {
        String mAccessToken = accessToken;
        Request request = chain.request();
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();

        // Existing access_token values are removed first so the token appears once and last:
        // ?access_token=old&x=1 with token T becomes ?x=1&access_token=T. An empty token leaves
        // the URL as it is.
        if (!TextUtils.isEmpty(mAccessToken)) {
            httpUrlBuilder.removeAllQueryParameters("access_token").addQueryParameter("access_token", mAccessToken);
        }

        HttpUrl httpUrl = httpUrlBuilder.build();
        Request newRequest = request.newBuilder().url(httpUrl).build();
        return chain.proceed(newRequest);
    }

}
