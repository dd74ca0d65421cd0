package com.tortadex.driver.api.decorator.authentication;

import android.content.Context;

import com.tortadex.driver.api.decorator.OkHttpDecorator;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import okhttp3.OkHttpClient;

/**
 * Builds a new client from the given one, so the argument is left unchanged and only the returned
 * client carries the authentication interceptor.
 */
public final class AuthClientDecorator implements OkHttpDecorator {
    /**
     * Generate a Client with Authentication Interceptor
     *
     * @param context the application context
     * @param client the client to decorate
     * @return returns the OkHttpClient
     */
    @Override
    public OkHttpClient decorate(Context context, OkHttpClient client) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(client, "client");
        return client.newBuilder().addInterceptor(new AuthenticationInterceptor()).build();
    }
}
