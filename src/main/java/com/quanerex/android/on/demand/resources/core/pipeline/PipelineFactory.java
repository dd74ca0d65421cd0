/*
 * Builds a DefaultPipeline from three new parts on every call: key-value storage from
 * StorageFactory, a REST client for ResourceApi, and the cache from CacheFactory. The client
 * builder is fully configured first, because create turns it into the ResourceApi instance and
 * later changes to the builder are not used here.
 */
package com.quanerex.android.on.demand.resources.core.pipeline;

import android.content.Context;

import com.quanerex.android.mlwebkit.di.DeeplinkHeaderInterceptor;
import com.quanerex.android.on.demand.resources.core.cache.Cache;
import com.quanerex.android.on.demand.resources.core.cache.CacheFactory;
import com.quanerex.android.on.demand.resources.core.repository.ResourceApi;
import com.quanerex.android.on.demand.resources.core.storage.KeyValueStorage;
import com.quanerex.android.on.demand.resources.core.storage.StorageFactory;
import com.quanerex.android.on.demand.resources.internal.pipeline.DefaultPipeline;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;
import com.quanerex.android.restclient.converter.ResponseConverterFactory;

public abstract class PipelineFactory {

    public static Pipeline create(final Context context) {
        final KeyValueStorage storage = StorageFactory.create(context);
        final RestClientBuilder restClientBuilder = RestClient.builder("https://resources.example/remote_resources/");
        restClientBuilder.cache(null);
        // Each call rebuilds the HTTP client from the builder's current one
        restClientBuilder.callFactory = restClientBuilder.newClientBuilder().followRedirects(true).build();
        // followSslRedirects governs redirects that switch between http and https, and in OkHttp
        // it only takes effect while followRedirects is also on, so the client set just above must
        // stay the base.
        restClientBuilder.callFactory = restClientBuilder.newClientBuilder().followSslRedirects(true).build();
        restClientBuilder.addInterceptor(DeeplinkHeaderInterceptor.NO_CACHE);
        // Responses are converted with Gson.
        restClientBuilder.addConverterFactory(ResponseConverterFactory.createGson());
        restClientBuilder.validateEagerly = false;
        // The ResourceApi instance is made only after every setting above is in place.
        final ResourceApi repository = restClientBuilder.create(ResourceApi.class);
        final Cache cache = CacheFactory.create(context);
        // The pipeline receives its storage, repository and cache already built and does not
        // create them itself.
        return new DefaultPipeline(storage, repository, cache);
    }
}
