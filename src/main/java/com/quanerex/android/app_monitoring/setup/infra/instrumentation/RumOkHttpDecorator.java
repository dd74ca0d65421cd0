/*
 * Adds Datadog network instrumentation to an OkHttpClient when a feature flag allows it. decorate
 * reads the flag through a FeatureEnabler. When it is on, it returns a rebuilt client with the
 * Datadog interceptor and event listener factory. When it is off, it returns the client it was
 * given.
 */
package com.quanerex.android.app_monitoring.setup.infra.instrumentation;

import android.content.Context;

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

public final class RumOkHttpDecorator {

    public Lazy featureEnablerLazy;

    public final OkHttpClient decorate(Context context, OkHttpClient client) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(client, "client");
        // A new lazy is made on each call, so the flag is read again every time and the field
        // holds only the latest one.
        this.featureEnablerLazy = LazyKt.lazy(RUMNetworkingInstrumentationDecorateFlag.INSTANCE);
        if (((FeatureEnabler) this.featureEnablerLazy.getValue()).isEnabled()) {
            // newBuilder starts from the given client's settings and build makes a separate
            // client, so the input is unchanged and callers must use the returned one.
            OkHttpClient newclient = client.newBuilder().addInterceptor(new com.datadog.android.okhttp.DatadogInterceptor()).eventListenerFactory(new com.datadog.android.okhttp.DatadogEventListener.Factory()).build();
            return newclient;
        } else {
            return client;
        }
    }
}
