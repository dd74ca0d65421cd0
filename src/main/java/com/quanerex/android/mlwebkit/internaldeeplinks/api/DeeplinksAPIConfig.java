/*
 * Builds the deeplinks REST client with a fixed base URL, an HTTP cache in the app's cache
 * directory and the default converter factory, then creates the DeeplinksApi proxy from it.
 */
package com.quanerex.android.mlwebkit.internaldeeplinks.api;

import android.content.Context;

import com.quanerex.android.flox.networking.factory.FloxConverterFactory;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.RestClientBuilder;

import java.io.File;

import okhttp3.Cache;

public final class DeeplinksAPIConfig {

    public static final DeeplinksAPIConfig instance = new DeeplinksAPIConfig();

    /**
     * Every call builds a fresh builder and Cache on the context's cache directory; nothing is
     * stored on the static instance.
     */
    public static DeeplinksApi getAPI(final Context context) {
        LandingUtils.checkParameterIsNotNull(context, "context");
        final int cacheSize = 10 * 1024 * 1024; // 10 MiB
        final RestClientBuilder newBuilder = new RestClientBuilder();
        newBuilder.setBaseUrl("https://cdn.example/");
        final File cacheDir = context.getCacheDir();
        LandingUtils.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
        newBuilder.cache(new Cache(cacheDir, cacheSize));
        newBuilder.addConverterFactory(FloxConverterFactory.createDefault());
        // create returns Object, so the result is null-checked and then cast to DeeplinksApi.
        final Object api = newBuilder.create(DeeplinksApi.class);
        LandingUtils.checkNotNullExpressionValue(api, "newBuilder()\n        .ba\u2026DeeplinksAPI::class.java)");
        return (DeeplinksApi) api;
    }
}
