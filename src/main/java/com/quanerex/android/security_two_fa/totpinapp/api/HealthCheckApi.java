/*
 * Pings the server root with a no-cache header; the leading slash makes Retrofit resolve against
 * the base URL's host, dropping any base path, and Response<Void> exposes only status and headers.
 */
package com.quanerex.android.security_two_fa.totpinapp.api;

import kotlin.coroutines.Continuation;

import retrofit2.http.Headers;
import retrofit2.Response;

public interface HealthCheckApi {
    @retrofit2.http.GET("/")
    @Headers("Cache-Control: no-cache")
    Object ping(Continuation<? super Response<Void>> continuation);
}
