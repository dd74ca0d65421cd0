/*
 * Retrofit CallAdapter that takes one of three roles, chosen by the constructor and kept in kind.
 * The three Object fields hold different things in each role. Kind 0, built by
 * NetworkResponseAdapterFactory, reports the success body type and wraps each call in a
 * NetworkResponseCall holding the context reference and error converter. Kind 1 wraps the call in
 * a TaggedCall and then delegates to another CallAdapter. In the remaining role (kind 2), the
 * executor and call are passed to l, or the call is returned unchanged when the executor is null.
 */
package com.quanerex.android.addresses.core.core.network;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.adapter.MultiCallAdapterFactory;
import com.quanerex.android.restclient.adapter.TaggedCall;
import com.quanerex.android.restclient.call.TaggingCallFactory;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.l;

public final class NetworkResponseAdapter implements CallAdapter {
    // Selects which adapter behaviour this instance implements (set by the constructor used).
    public final int kind;
    /**
     * Holds the Context WeakReference in kind 0, the TaggingCallFactory in kind 1, and a possibly
     * null Executor in kind 2; each method casts it according to kind.
     */
    public final Object holder;
    /**
     * Holds the response Type in kinds 0 and 2, and the delegate CallAdapter in kind 1, which is
     * why responseType asks that adapter in case 1.
     */
    public final Object type;
    /**
     * Holds the error Converter in kind 0, the copied annotation array in kind 1, and the
     * MultiCallAdapterFactory in kind 2.
     */
    public final Object extra;

    public NetworkResponseAdapter(WeakReference context, Type successBodyType, Converter errorConverter) {
        kind = 0;
        LandingUtils.checkParameterNotNull(context, "context");
        this.holder = context;
        this.type = successBodyType;
        this.extra = errorConverter;
    }

    @Override
    public final Type responseType() {
        switch (kind) {
            case 0:
                return (Type) type;
            case 1:
                return ((CallAdapter) type).responseType();
            default:
                return (Type) type;
        }
    }

    @Override
    public final Object adapt(Call call) {
        switch (kind) {
            case 0:
                return wrapCall(call);
            case 1:
                return ((CallAdapter) type).adapt(new TaggedCall((TaggingCallFactory) holder, call, (Annotation[]) extra));
            default:
                return wrapCall(call);
        }
    }

    public final Call wrapCall(Call call) {
        switch (kind) {
            case 0:
                return new NetworkResponseCall((WeakReference) holder, call, (Converter) extra);
            default:
                Executor executor = (Executor) holder;
                return executor != null ? new l(executor, call) : call;
        }
    }

    public NetworkResponseAdapter(MultiCallAdapterFactory multiCallAdapterFactory, Type type, Executor executor) {
        kind = 2;
        this.extra = multiCallAdapterFactory;
        this.type = type;
        this.holder = executor;
    }

    public NetworkResponseAdapter(TaggingCallFactory taggingCallFactory, CallAdapter callAdapter, Annotation[] annotations) {
        kind = 1;
        this.holder = taggingCallFactory;
        this.type = callAdapter;
        // Copies the annotation array, so later changes to the caller's array do not reach the
        // TaggedCall built in adapt.
        this.extra = Arrays.copyOf(annotations, annotations.length);
    }
}
