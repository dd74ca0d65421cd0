/*
 * Factory that wires the resolve chain by hand. createResolver builds a REST client for ResolveApi
 * and hands it to a ResolveWorker together with its own expiring cache. The worker and a second,
 * separate cache are then wrapped into the Resolver that is returned.
 */
package com.quanerex.android.scanner.base.internal.resolve;

import android.content.Context;

import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;
import com.quanerex.android.scanner.base.internal.Expiratable;
import com.quanerex.android.scanner.base.internal.resolve.api.ResolveApi;

import java.util.concurrent.TimeUnit;

/**
 * Class representing the DI for the module.
 */
public class ResolveModule {

    /**
     * Method to model dependencies and relationships.
     */
    public final Resolver createResolver() {
        final String baseUrl = "https://api.payments.example/mobile/";
        final RestClientBuilder builder = RestClient.builder(baseUrl);
        // Both the connect and the read timeout are 30 seconds.
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        final ResolveApi resolveApi = (ResolveApi) builder.create(ResolveApi.class);

        // Each cache here uses the default 30000 ms lifetime. The worker's cache and the outer
        // cache are distinct instances and never share entries.
        final Expiratable idCache = new ExpiratableData();
        final ResolveWorker resolveWorker = new ResolveWorker(resolveApi, idCache);

        final Expiratable cache = new ExpiratableData();
        return new com.facebook.imagepipeline.core.a(resolveWorker, cache);
    }

    /**
     * Same wrapper with a lifetime chosen by the caller, in milliseconds.
     */
    public final Expiratable createExpiratable(final int maxMilliseconds) {
        return new ExpiratableData(maxMilliseconds);
    }

    public AndroidPortabilityService provideAndroidPortabilityService(final Context context) {
        return new AndroidPortabilityService(context);
    }
}
