package com.quanerex.android.restclient.adapter;

import com.quanerex.android.addresses.core.core.network.NetworkResponseAdapter;
import com.quanerex.android.restclient.call.TaggingCallFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.e;
import retrofit2.r0;
import retrofit2.s;
import retrofit2.t0;

/**
 * Behaviour depends on kind. With kind 0, config must be a TaggingCallFactory. With any other
 * kind, config must be an Executor.
 */
public final class MultiCallAdapterFactory extends retrofit2.d {

    public final int kind;
    public final Object config;

    @Override
    public final retrofit2.e a(Type type, Annotation[] annotations, r0 retrofit) {
        switch (this.kind) {
            case 0:
                // Wraps the first adapter offered by any other registered factory
                for (retrofit2.d adapterFactory : (List<retrofit2.d>) retrofit.e) {
                    // Skipping this factory keeps it from wrapping its own result or recursing
                    // into itself.
                    if (adapterFactory != MultiCallAdapterFactory.this) {
                        e adapter = adapterFactory.a(type, annotations, retrofit);
                        if (adapter != null) {
                            return new NetworkResponseAdapter((TaggingCallFactory) config, adapter, annotations);
                        }
                    }
                }
                // None of the other factories produced an adapter for this type.
                return null;
            default:
                // Types whose raw class is not retrofit2.c are declined with null.
                if (s.f(type) != retrofit2.c.class) {
                    return null;
                }
                // A raw retrofit2.c with no type argument is rejected outright rather than
                // declined.
                if (!(type instanceof ParameterizedType)) {
                    throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
                }
                Type responseType = s.e(0, (ParameterizedType) type);
                // A t0 annotation on the method means no executor is passed.
                Executor executor = !s.i(annotations, t0.class) ? (Executor) config : null;
                return new NetworkResponseAdapter(MultiCallAdapterFactory.this, responseType, executor);
        }
    }

    public MultiCallAdapterFactory(Object config, int kind) {
        this.kind = kind;
        this.config = config;
    }
}
