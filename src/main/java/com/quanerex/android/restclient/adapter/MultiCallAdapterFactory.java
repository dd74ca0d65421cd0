package com.quanerex.android.restclient.adapter;

import com.quanerex.android.restclient.call.TaggingCallFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Behaviour depends on kind. With kind 0, config must be a TaggingCallFactory. With any other
 * kind, config must be an Executor.
 */
public final class MultiCallAdapterFactory extends CallAdapter.Factory {

    public final int kind;
    public final Object config;

    @Override
    public final CallAdapter get(Type type, Annotation[] annotations, Retrofit retrofit) {
        switch (this.kind) {
            case 0:
                // Wraps the first adapter offered by any other registered factory
                for (CallAdapter.Factory adapterFactory : retrofit.callAdapterFactories()) {
                    // Skipping this factory keeps it from wrapping its own result or recursing
                    // into itself.
                    if (adapterFactory != MultiCallAdapterFactory.this) {
                        final CallAdapter adapter = adapterFactory.get(type, annotations, retrofit);
                        if (adapter != null) {
                            // The annotations are copied, so later changes to the caller's array
                            // do not reach this adapter. Each call is tagged before the wrapped
                            // adapter sees it.
                            final Annotation[] tags = Arrays.copyOf(annotations, annotations.length);
                            return new CallAdapter() {
                                @Override
                                public Type responseType() {
                                    return adapter.responseType();
                                }

                                @Override
                                public Object adapt(Call call) {
                                    return adapter.adapt(new TaggedCall((TaggingCallFactory) config, call, tags));
                                }
                            };
                        }
                    }
                }
                // None of the other factories produced an adapter for this type.
                return null;
            default:
                // Types whose raw class is not retrofit2.Call are declined with null.
                if (getRawType(type) != retrofit2.Call.class) {
                    return null;
                }
                // A raw retrofit2.Call with no type argument is rejected outright rather than
                // declined.
                if (!(type instanceof ParameterizedType)) {
                    throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
                }
                // Retrofit's own default adapter delivers on the callback executor, unless the
                // method carries SkipCallbackExecutor.
                return retrofit.nextCallAdapter(this, type, annotations);
        }
    }

    public MultiCallAdapterFactory(Object config, int kind) {
        this.kind = kind;
        this.config = config;
    }
}
