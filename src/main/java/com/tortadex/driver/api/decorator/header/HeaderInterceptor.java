/*
 * Application interceptor that sends each outgoing request through the shared RestClientHeaders
 * singleton, which adds the app's standard headers using the Context captured at creation, and
 * then passes the rewritten request down the chain.
 */
package com.tortadex.driver.api.decorator.header;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class HeaderInterceptor implements Interceptor {
    private final Context context;

    private HeaderInterceptor(final Context context) {
        this.context = context;
    }

    public static Interceptor create(final Context context) {
        return new HeaderInterceptor(context);
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        return chain.proceed(RestClientHeaders.getInstance().addHeaders(context, chain.request()));
    }
}
