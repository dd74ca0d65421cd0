package com.quanerex.android.restclient.call;

import com.quanerex.android.addresses.core.core.network.NetworkResponseCallback;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.NotImplementedError;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Call wrapper that passes enqueue through a NetworkResponseCallback bound to this proxy; cancel
 * and the state queries go straight to the delegate.
 */
public final class ProxyCall implements Call {

    public final Call delegate;

    public ProxyCall(final Call delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Call clone() {
        // The clone is wrapped again, so the copy keeps the same enqueue behaviour.
        final Call proxy = this.delegate.clone();
        LandingUtils.checkNotNullValue(proxy, "proxy.clone()");
        return new ProxyCall(proxy);
    }

    @Override
    public final void enqueue(final Callback callback) {
        LandingUtils.checkParameterNotNull(callback, "callback");
        // The wrapper receives this proxy, not the delegate, as its call.
        final NetworkResponseCallback callbackStub = new NetworkResponseCallback(callback, this);
        this.delegate.enqueue(callbackStub);
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final Response execute() {
        throw new NotImplementedError(null, 1, null);
    }

    @Override
    public final boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public final boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public final Request request() {
        final Request request = this.delegate.request();
        LandingUtils.checkNotNullValue(request, "proxy.request()");
        return request;
    }
}
