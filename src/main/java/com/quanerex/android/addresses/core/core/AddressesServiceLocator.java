/*
 * Builds the REST client for the addresses API from the current environment's base URL, with a
 * network response adapter factory and a header-adding interceptor. The sanitization use case is
 * assembled from a service created by that builder.
 */
package com.quanerex.android.addresses.core.core;

import android.content.Context;

import com.facebook.cache.common.e;
import com.quanerex.android.addresses.core.core.network.NetworkResponseAdapterFactory;
import com.quanerex.android.addresses.core.framework.ml.AddressesService;
import com.quanerex.android.addresses.core.usecases.CacheKeyHolder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;

public final class AddressesServiceLocator {

    public static final AddressesServiceLocator INSTANCE = new AddressesServiceLocator();

    public final CacheKeyHolder getGetAddressSanitizationUseCase(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // A new builder and service are created on every call; nothing is cached here.
        Object create = getMLRetrofitBuilder(context).create(AddressesService.class);
        LandingUtils.checkNotNullValue(create, "getMLRetrofitBuilder(con\u2026essesService::class.java)");
        return new CacheKeyHolder(new e((AddressesService) create));
    }

    public final RestClientBuilder getMLRetrofitBuilder(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // The environment is read at call time, so changing AddressesApiConfig.environment affects
        // only clients built afterwards.
        RestClientBuilder builder = RestClient.builder(AddressesApiConfig.environment.getBaseUrl());
        builder.addCallAdapterFactory(new NetworkResponseAdapterFactory(context));
        // Each request sent by this client passes through HeadersInterceptor, which adds the
        // environment's headers.
        builder.addInterceptor(new HeadersInterceptor());
        return builder;
    }
}
