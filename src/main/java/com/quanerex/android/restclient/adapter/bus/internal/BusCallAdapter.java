/*
 * Adapts a Retrofit call for the status bus by enqueuing it at once and returning a PendingRequest
 * that the caller can inspect or cancel. The result later reaches the bus through an
 * ExecutorCallback built from this adapter's identifier, response type and executor.
 */
package com.quanerex.android.restclient.adapter.bus.internal;

import com.quanerex.android.restclient.adapter.bus.entity.PendingRequest;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * A {@link CallAdapter} which enqueues the call and hands back a {@link PendingRequest} for it.
 */
public final class BusCallAdapter implements CallAdapter {

    /**
     * Passed to each ExecutorCallback and posted alongside every result or error of the call.
     */
    public final int identifier;
    public final Type responseType;
    /**
     * May be null, in which case ExecutorCallback runs the post directly inside the Retrofit
     * callback.
     */
    public final Executor callbackExecutor;

    public BusCallAdapter(final int identifier, final Type responseType, final Executor callbackExecutor) {
        this.identifier = identifier;
        this.responseType = responseType;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final Object adapt(final Call call) {
        // The call is enqueued before the PendingRequest is built, so the request is already in
        // flight and isExecuted on it reports true.
        call.enqueue(new ExecutorCallback(this.identifier, this.responseType, this.callbackExecutor));
        return new PendingRequest<>(call);
    }

    @Override
    public final Type responseType() {
        return this.responseType;
    }
}
