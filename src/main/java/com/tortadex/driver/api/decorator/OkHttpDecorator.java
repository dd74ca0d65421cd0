package com.tortadex.driver.api.decorator;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Composes additional behaviour into the OkHttpClient used for all network communication.
 *
 * This interface can be implemented for adding headers, logging, remote config fetch and so on.
 */
public interface OkHttpDecorator {
    /**
     * @param context the application context
     * @param client the client to decorate
     * @return the decorated client
     */
    OkHttpClient decorate(Context context, OkHttpClient client);
}
