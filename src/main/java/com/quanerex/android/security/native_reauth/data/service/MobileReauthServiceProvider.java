/*
 * Supplies a ReauthApi that is built once, in the constructor, from a RestClient builder with the
 * JSON converter factory and 30-second connect, read and write timeouts; getApi returns that one
 * instance on each call.
 */
package com.quanerex.android.security.native_reauth.data.service;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;
import com.quanerex.android.restclient.converter.ResponseConverterFactory;

import java.util.concurrent.TimeUnit;

public final class MobileReauthServiceProvider implements ReauthServiceProvider {
    public final ReauthApi api;

    public MobileReauthServiceProvider() {
        RestClientBuilder builder = RestClient.newBuilder("https://reauth-mobile.service.example/");
        builder.addConverterFactory(ResponseConverterFactory.createJson());
        // All three timeouts are set on the builder before create is called, so they are in place
        // when the ReauthApi instance is made.
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);

        Object create = builder.create(ReauthApi.class);
        LandingUtils.checkNotNullValue(create, "newBuilder(BASE_URL)\n   \u2026thApiService::class.java)");
        // The cast relies on create returning an object of the requested ReauthApi type.
        this.api = (ReauthApi) create;
    }

    @Override
    public final ReauthApi getApi() {
        return this.api;
    }
}
