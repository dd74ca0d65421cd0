/*
 * Retrofit definitions for the two login screen layouts: each GET puts the site into the path,
 * passes scope as a query parameter and returns a LoginResponse.
 */
package com.tortadex.android.login.network;

import com.tortadex.android.login.network.model.LoginResponse;
import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoginApi {
    @BodyOnly
    @GET("shipping/user/{site}/login/tyc/mobile")
    LoginResponse fetchTyCScreen(@Path("site") String site, @Query("scope") String scope);

    @BodyOnly
    @GET("shipping/user/{site}/login/welcome/mobile")
    LoginResponse fetchWelcomeScreen(@Path("site") String site, @Query("scope") String scope);
}
