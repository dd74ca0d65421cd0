/*
 * Builds DeeplinksAPI clients against a fixed static host. Responses are kept in a disk cache in
 * the app's cache directory and converted with Flox's default converter factory.
 */
package com.quanerex.android.mlwebkit.page.deafultqueryparams.api;

import android.content.Context;

import com.quanerex.android.flox.networking.factory.FloxConverterFactory;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.File;

import okhttp3.Cache;

public final class DeeplinksAPIConfig {
    public static final DeeplinksAPIConfig INSTANCE = new DeeplinksAPIConfig();

    /**
     * Each call builds a new builder and a new client. getAPI is static, so it does not use
     * INSTANCE.
     */
    public static DeeplinksAPI getAPI(Context context) {
        LandingUtils.checkParameterIsNotNull(context, "context");
        com.quanerex.android.restclient.RestClientBuilder restClientBuilder = new com.quanerex.android.restclient.RestClientBuilder();
        restClientBuilder.setBaseUrl("https://http2.mlstatic.com/");
        File cacheDir = context.getCacheDir();
        LandingUtils.checkExpressionValueIsNotNull(cacheDir, "context.cacheDir");
        // 10485760 bytes is 10 * 1024 * 1024, so the cache holds up to 10 MiB.
        restClientBuilder.cache(new Cache(cacheDir, 10485760));
        restClientBuilder.addConverterFactory(FloxConverterFactory.createDefault());
        // The builder returns an untyped Object, which is cast to DeeplinksAPI on return.
        Object create = restClientBuilder.create(DeeplinksAPI.class);
        LandingUtils.checkExpressionValueIsNotNull(create, "newBuilder()\n        .ba…DeeplinksAPI::class.java)");
        return (DeeplinksAPI) create;
    }
}
