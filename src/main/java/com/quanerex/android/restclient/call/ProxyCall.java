/*
 * Wraps a Retrofit call so that enqueue never reports a failure to its callback. A successful
 * response with a body becomes a ModelValue of that body, any other response becomes a NullValue,
 * and a thrown failure becomes a ModelValue of the throwable. Each of these goes through
 * onResponse as a successful Response tied to this proxy. Clone, request and the state queries
 * pass through to the delegate, with null checks on the clone and the request, and execute is not
 * supported.
 */
package com.quanerex.android.restclient.call;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.model.ModelValue;
import com.quanerex.android.restclient.model.NullValue;
import com.quanerex.android.restclient.model.RestModel;

import kotlin.NotImplementedError;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Call wrapper that delivers every outcome of enqueue as a RestModel bound to this proxy; cancel
 * and the state queries go straight to the delegate.
 */
public final class ProxyCall implements Call {

    public final Call delegate;

    public ProxyCall(final Call delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Call clone() {
        // The delegate's copy is wrapped again, so a cloned call also converts its outcomes.
        final Call proxy = this.delegate.clone();
        LandingUtils.checkNotNullValue(proxy, "proxy.clone()");
        return new ProxyCall(proxy);
    }

    @Override
    public final void enqueue(final Callback callback) {
        // Checking here makes a null callback fail when enqueue is called, not later when a result
        // arrives on another thread.
        LandingUtils.checkParameterNotNull(callback, "callback");
        this.delegate.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LandingUtils.checkParameterNotNull(call, "call");
                LandingUtils.checkParameterNotNull(response, "response");
                Object body = response.body();
                // For example, a 404 carrying an error body gives a NullValue, and so does a 200
                // with a null body.
                RestModel restModel = response.isSuccessful() && body != null ? new ModelValue(body) : new NullValue();
                // Wrapping in Response.success means the callback always sees a successful
                // response, so callers tell outcomes apart only by the RestModel type.
                callback.onResponse(ProxyCall.this, Response.success(restModel));
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                LandingUtils.checkParameterNotNull(call, "call");
                LandingUtils.checkParameterNotNull(throwable, "t");
                // Like a response, the throwable is wrapped in a ModelValue and delivered through
                // onResponse.
                callback.onResponse(ProxyCall.this, Response.success(new ModelValue(throwable)));
            }
        });
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final Response execute() {
        throw new NotImplementedError();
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
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final Request request() {
        final Request request = this.delegate.request();
        LandingUtils.checkNotNullValue(request, "proxy.request()");
        return request;
    }
}
