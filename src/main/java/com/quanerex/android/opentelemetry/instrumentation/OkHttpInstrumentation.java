/*
 * Builds OkHttp call factories wrapped with OpenTelemetry's OkHttp instrumentation, either for a
 * given OpenTelemetry instance or as a switching factory that picks, per call, between a no-op and
 * the global instance.
 */
package com.quanerex.android.opentelemetry.instrumentation;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.api.OpenTelemetry;
import io.opentelemetry.instrumentation.okhttp.v3_0.OkHttpTelemetry;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public abstract class OkHttpInstrumentation {
    public static final Call.Factory createCallFactory(OkHttpClient client, OpenTelemetry openTelemetry) {
        // The library's OkHttp instrumentation: context and tracing interceptors on a copy of client
        // (sharing its connection pool and dispatcher), with openTelemetry's propagators.
        return OkHttpTelemetry.builder(openTelemetry).build().createCallFactory(client);
    }

    public static final Call.Factory createSwitchingCallFactory(OkHttpClient client) {
        LandingUtils.checkParameterNotNull(client, "client");
        // Both factories are lazy, so neither instrumented client is built until a call first
        // takes that branch, and GlobalOpenTelemetry.get() is read once, at that first use, and
        // then kept.
        Lazy noopFactory = LazyKt.lazy(() -> createCallFactory(client, OpenTelemetry.noop()));
        Lazy globalFactory = LazyKt.lazy(() -> createCallFactory(client, GlobalOpenTelemetry.get()));
        return new SwitchingCallFactory(noopFactory, globalFactory);
    }
}
