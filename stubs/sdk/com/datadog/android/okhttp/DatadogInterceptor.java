/* Stand-in for the Datadog OkHttp integration's interceptor (dd-sdk-android-okhttp is not served by the registry):
   it hands each request on unchanged, since the Datadog service it would report to is outside this project. */
package com.datadog.android.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class DatadogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
