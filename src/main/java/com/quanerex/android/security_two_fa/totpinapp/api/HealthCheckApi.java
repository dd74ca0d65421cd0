package com.quanerex.android.security_two_fa.totpinapp.api;

import kotlin.coroutines.Continuation;

import retrofit2.http.k;
import retrofit2.q0;

public interface HealthCheckApi {
    /**
     * The no-cache header keeps a cached answer from standing in for a live ping.
     */
    @retrofit2.http.f("/")
    @k("Cache-Control: no-cache")
    Object ping(Continuation<? super q0<Void>> continuation);
}
