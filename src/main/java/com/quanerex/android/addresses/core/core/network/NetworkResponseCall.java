/*
 * Retrofit Call that wraps a delegate so the caller's callback gets onResponse with a successful
 * Response whose body is a NetworkResponse, and never gets onFailure. Before enqueueing, it checks
 * connectivity through the weakly held Context. If the device is offline, it answers at once with
 * NetworkError(null) and does not start the delegate. Otherwise a kind-0 NetworkResponseCallback
 * maps the delegate's outcome. Only asynchronous use is supported: execute throws, while cancel,
 * request and the state queries forward to the delegate.
 */
package com.quanerex.android.addresses.core.core.network;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.addresses.core.presentation.widgets.extensions.ContextExtensionsKt;

import java.lang.ref.WeakReference;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public final class NetworkResponseCall implements Call {
    public final WeakReference context;
    public final Call delegate;
    public final Converter errorConverter;

    public NetworkResponseCall(WeakReference context, Call delegate, Converter errorConverter) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(errorConverter, "errorConverter");
        this.context = context;
        this.delegate = delegate;
        this.errorConverter = errorConverter;
    }

    @Override
    public final void enqueue(Callback callback) {
        LandingUtils.checkParameterNotNull(callback, "callback");
        Context context = (Context) this.context.get();
        // When the Context has already been collected, connectivity cannot be checked, so the
        // request goes out anyway.
        boolean noInternet = context != null && !ContextExtensionsKt.isConnectedToNetwork(context);
        if (noInternet) {
            Response response = Response.success(new NetworkError(null));
            callback.onResponse(this, response);
            return;
        }
        this.delegate.enqueue(new NetworkResponseCallback(this, callback, 0));
    }

    @Override
    public final NetworkResponseCall clone() {
        WeakReference weakReference = this.context;
        // Clones the delegate because a Retrofit call can be executed only once; the copy shares
        // the context reference and error converter.
        Call clone = this.delegate.clone();
        LandingUtils.checkNotNullValue(clone, "delegate.clone()");
        return new NetworkResponseCall(weakReference, clone, this.errorConverter);
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final Response execute() {
        throw new UnsupportedOperationException("NetworkResponseCall doesn't support execute");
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
        Request request = this.delegate.request();
        LandingUtils.checkNotNullValue(request, "delegate.request()");
        return request;
    }

    @Override
    public final okio.Timeout timeout() {
        return this.delegate.timeout();
    }
}
