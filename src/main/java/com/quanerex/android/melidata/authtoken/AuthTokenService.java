package com.quanerex.android.melidata.authtoken;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.restclient.adapter.bus.annotation.Marker2;

import okhttp3.RequestBody;

import retrofit2.http.k;
import retrofit2.http.o;

/**
 * POST that returns the token in the JSON field "key". The interceptor added in Melidata2 supplies
 * the public headers.
 */
public interface AuthTokenService {
    @RuntimeMarker
    @Marker2
    @k({"Accept: application/json"})
    @o("melidata/authentication/get_token")
    AuthTokenRetriever$Response requestAuthToken(@retrofit2.http.a RequestBody requestBody);
}
