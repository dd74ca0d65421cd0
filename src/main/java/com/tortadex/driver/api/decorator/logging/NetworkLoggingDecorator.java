package com.tortadex.driver.api.decorator.logging;

import android.content.Context;

import com.tortadex.driver.api.decorator.OkHttpDecorator;

import okhttp3.OkHttpClient;

public final class NetworkLoggingDecorator implements OkHttpDecorator {

    /**
     * Returns the client unchanged.
     *
     * @param context the application context
     * @param client  the client to decorate
     */
    @Override
    public OkHttpClient decorate(Context context, OkHttpClient client) {
        // Returns the same instance, so adding this decorator to a chain leaves requests
        // unchanged.
        return client;
    }

}
