/*
 * Retrofit interface with GET, POST and PUT calls to any relative path. Each call takes headers
 * and query parameters as maps, and POST and PUT also send a map body. The trailing Continuation
 * makes each a suspend method that returns a NetworkResponse of JsonElement.
 */
package com.quanerex.android.addresses.core.framework.flox.events.core;

import com.google.gson.JsonElement;
import com.quanerex.android.addresses.core.core.network.NetworkResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface FloxNetworkService {
    @GET("{uri}")
    Object getRequest(@Path(encoded = true, value = "uri") String uri, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> queryParams, Continuation<NetworkResponse<JsonElement, Object>> continuation);

    @POST("{uri}")
    Object postRequest(@Path(encoded = true, value = "uri") String uri, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> queryParams, @retrofit2.http.Body Map<String, Object> body, Continuation<NetworkResponse<JsonElement, Object>> continuation);

    @PUT("{uri}")
    Object putRequest(@Path(encoded = true, value = "uri") String uri, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> queryParams, @retrofit2.http.Body Map<String, Object> body, Continuation<NetworkResponse<JsonElement, Object>> continuation);
}
