/*
 * Retrofit interface for fetching a tracking auth token. It posts the given body to
 * melidata/authentication/get_token with Accept: application/json and maps the reply to
 * AuthTokenRetriever$Response. Melidata2 builds it on a client that uses PublicHeadersInterceptor.
 */
package com.quanerex.android.melidata.authtoken;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;

import okhttp3.RequestBody;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthTokenService {
    @RuntimeMarker
    @BodyOnly
    @Headers({"Accept: application/json"})
    @POST("melidata/authentication/get_token")
    AuthTokenRetriever$Response requestAuthToken(@retrofit2.http.Body RequestBody requestBody);
}
