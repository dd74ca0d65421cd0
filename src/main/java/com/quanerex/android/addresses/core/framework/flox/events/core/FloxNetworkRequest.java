/*
 * Builds one REST service for a base URL and runs flow requests through it. The constructor sets
 * the timeouts and adds a NetworkResponse call adapter. perform builds a request block from the
 * event data, this request and the Flox instance, and runs it with the IO dispatcher.
 */
package com.quanerex.android.addresses.core.framework.flox.events.core;

import android.content.Context;

import com.quanerex.android.addresses.core.core.network.NetworkResponseAdapterFactory;
import com.quanerex.android.addresses.core.framework.flox.events.data.RequestWithArgumentsEventData;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

public final class FloxNetworkRequest {
    public final FloxNetworkService service;

    public FloxNetworkRequest(Context context, String baseUrl, long timeoutMillis) {
        RestClientBuilder newBuilder = RestClient.newBuilder(baseUrl);
        newBuilder.addCallAdapterFactory(new NetworkResponseAdapterFactory(context));
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // One value covers the read, write and connect timeouts. For example, timeoutMillis 15000
        // gives 15 seconds to each.
        newBuilder.readTimeout(timeoutMillis, timeUnit);
        newBuilder.writeTimeout(timeoutMillis, timeUnit);
        newBuilder.connectTimeout(timeoutMillis, timeUnit);
        Object build = newBuilder.create(FloxNetworkService.class);
        LandingUtils.checkNotNullValue(build, "newBuilder(baseUrl)\n    \u2026tworkService::class.java)");
        this.service = (FloxNetworkService) build;
    }

    public final Object perform(Flox flox, RequestWithArgumentsEventData requestWithArgumentsEventData, Continuation continuation) {
        // The trailing Continuation makes this a Kotlin suspending call, so it has to be invoked
        // from a coroutine.
        return LandingUtils.runWithContext(Dispatchers.getIO(), FloxNetworkRequestPerformKt.performRequestBlock(requestWithArgumentsEventData, this, flox), continuation);
    }
}
