package com.tortadex.driver.api.decorator.header;

import android.content.Context;

import com.tortadex.driver.api.decorator.OkHttpDecorator;

import okhttp3.OkHttpClient;

public class HeaderDecorator implements OkHttpDecorator {
    /**
     * For each request our network client will add all the headers required by the app.
     *
     * @param context the application context
     * @param client the client to decorate
     */
    @Override
    public OkHttpClient decorate(Context context, OkHttpClient client) {
        // The interceptor keeps this context and reads header values from it on every request sent
        // through the returned client.
        return client.newBuilder()
                .addInterceptor(HeaderInterceptor.create(context))
                .build();
    }
}
