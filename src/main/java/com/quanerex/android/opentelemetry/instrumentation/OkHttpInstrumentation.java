package com.quanerex.android.opentelemetry.instrumentation;

import io.opentelemetry.api.d;
import io.opentelemetry.instrumentation.api.instrumenter.http.c;
import io.opentelemetry.instrumentation.api.instrumenter.http.e;
import io.opentelemetry.instrumentation.api.instrumenter.http.f;
import io.opentelemetry.instrumentation.api.instrumenter.http.g;
import io.opentelemetry.instrumentation.api.instrumenter.http.o;
import io.opentelemetry.instrumentation.api.instrumenter.http.p;
import io.opentelemetry.instrumentation.api.instrumenter.http.q;
import io.opentelemetry.instrumentation.api.instrumenter.i;
import io.opentelemetry.instrumentation.api.instrumenter.l;
import io.opentelemetry.instrumentation.api.internal.m;
import io.opentelemetry.instrumentation.okhttp.v3_0.internal.OkHttpAttributesGetter;

import j$.lang.Iterable$_EL;
import j$.util.function.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public abstract class OkHttpInstrumentation {
    /**
     * Wraps a copy of client with telemetry interceptors. openTelemetry is not null-checked and
     * supplies the propagators.
     */
    public static final Call.Factory createCallFactory(OkHttpClient client, d openTelemetry) {
        ArrayList list = new ArrayList<>();
        OkHttpAttributesGetter getter = OkHttpAttributesGetter.INSTANCE;
        e attributesExtractor = new e(getter, getter);
        p httpExtractors = new p(getter);
        Set capturedHeaders = httpExtractors.c_2;
        // Copied so the filter holds its own set, separate from the extractor's.
        HashSet set = new HashSet<>(capturedHeaders);
        f httpHeaders = httpExtractors.a;
        o headerFilter;
        if (httpHeaders != null) {
            headerFilter = new o(httpHeaders, set, 0);
        } else {
            Objects.requireNonNull(null);
            headerFilter = new o(null, set, 1);
        }
        m deprecatedSetting = io.opentelemetry.instrumentation.api.instrumenter.e.m_2;
        i instrumenterBuilder = new i(openTelemetry, headerFilter);
        instrumenterBuilder.k = q.a(getter);
        instrumenterBuilder.a(new c(attributesExtractor));
        Iterable$_EL.forEach(list, (Consumer<io.opentelemetry.instrumentation.api.instrumenter.a>) instrumenterBuilder::a);
        io.opentelemetry.context.f contextKey = io.opentelemetry.instrumentation.api.instrumenter.http.i.e;
        g responseSanitizer = g.c;
        instrumenterBuilder.h.add(responseSanitizer);
        instrumenterBuilder.j = l.b;
        // Every builder setting must be made above this line, because the instrumenter is created
        // from the builder here.
        io.opentelemetry.instrumentation.api.instrumenter.e instrumenter = new io.opentelemetry.instrumentation.api.instrumenter.e(instrumenterBuilder);
        io.opentelemetry.context.propagation.a propagators = openTelemetry.n();
        // The original client stays unchanged. The new builder shares its connection pool and
        // dispatcher.
        OkHttpClient.Builder builder = client.newBuilder();
        // Index 0 and 1 put these two ahead of any interceptors the client already had, in this
        // order. Application interceptors run once per call.
        builder.interceptors().add(0, new io.opentelemetry.instrumentation.okhttp.v3_0.a());
        builder.interceptors().add(1, new io.opentelemetry.instrumentation.okhttp.v3_0.internal.a(instrumenter));
        // Network interceptors run for every network request, redirects and retries included. This
        // one receives the propagators and runs first among them.
        builder.networkInterceptors().add(0, new io.opentelemetry.instrumentation.okhttp.v3_0.internal.c(instrumenter, propagators));
        OkHttpClient instrumentedClient = builder.build();
        return new io.opentelemetry.instrumentation.okhttp.v3_0.d(instrumentedClient);
    }

    /**
     * Neither factory is created until a request needs it, and each is built at most once.
     */
    public static final Call.Factory createSwitchingCallFactory(OkHttpClient client) {
        LandingUtils.checkParameterNotNull(client, "client");
        Lazy noopFactory = LazyKt.lazy(new OkHttpInstrumentation$createOkHttpCallFactory$noopFactory$1(client));
        Lazy globalFactory = LazyKt.lazy(new OkHttpInstrumentation$createOkHttpCallFactory$globalFactory$1(client));
        return new SwitchingCallFactory(noopFactory, globalFactory);
    }
}
