/*
 * Supplies a ReauthApi that is built once, in the constructor, from a RestClient builder set to a
 * fixed base address with the JSON converter factory; getApi returns that same instance on every
 * call.
 */
package com.quanerex.android.security.native_reauth.data.service;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;
import com.quanerex.android.restclient.converter.ResponseConverterFactory;

public final class LegacyReauthServiceProvider implements ReauthServiceProvider {
    public final ReauthApi api;

    public LegacyReauthServiceProvider() {
        RestClientBuilder builder = RestClient.newBuilder("https://api.service.example/");
        builder.addConverterFactory(ResponseConverterFactory.createJson());

        // No timeouts are set on this builder, unlike MobileReauthServiceProvider.
        Object create = builder.create(ReauthApi.class);
        LandingUtils.checkNotNullValue(create, "newBuilder(LEGACY_BASE_U\u2026thApiService::class.java)");
        this.api = (ReauthApi) create;
    }

    @Override
    public final ReauthApi getApi() {
        return this.api;
    }
}
