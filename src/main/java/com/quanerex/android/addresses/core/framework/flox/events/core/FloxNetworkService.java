package com.quanerex.android.addresses.core.framework.flox.events.core;

import com.google.gson.g;
import com.quanerex.android.addresses.core.core.network.NetworkResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.f;
import retrofit2.http.j;
import retrofit2.http.o;
import retrofit2.http.p;
import retrofit2.http.s;
import retrofit2.http.u;

/**
 * Suspending endpoints keyed by a caller-supplied uri with free-form headers and query parameters.
 */
public interface FloxNetworkService {
    /**
     * encoded = true inserts uri as given, so slashes and query characters are not escaped;
     * callers must pre-encode it.
     */
    @f("{uri}")
    Object getRequest(@s(encoded = true, value = "uri") String uri, @j Map<String, Object> headers, @u Map<String, Object> queryParams, Continuation<NetworkResponse<g, Object>> continuation);

    /**
     * The body map is sent as the request body.
     */
    @o("{uri}")
    Object postRequest(@s(encoded = true, value = "uri") String uri, @j Map<String, Object> headers, @u Map<String, Object> queryParams, @retrofit2.http.a Map<String, Object> body, Continuation<NetworkResponse<g, Object>> continuation);

    @p("{uri}")
    Object putRequest(@s(encoded = true, value = "uri") String uri, @j Map<String, Object> headers, @u Map<String, Object> queryParams, @retrofit2.http.a Map<String, Object> body, Continuation<NetworkResponse<g, Object>> continuation);
}
