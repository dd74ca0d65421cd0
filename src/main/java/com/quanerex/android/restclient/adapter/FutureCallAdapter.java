/*
 * Adapts a Retrofit call into the value a service method returns, chosen by kind. Kind 0 wraps the
 * call in a ProxyCall. Any other kind enqueues the call at once and returns a CompletableFuture.
 * For kind 1 the future carries the response body, or fails with HttpException on a non-success
 * status; other nonzero kinds carry the whole Response. The reported response type is the
 * constructor's type for every kind.
 */
package com.quanerex.android.restclient.adapter;

import com.quanerex.android.restclient.call.ProxyCall;

import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public final class FutureCallAdapter implements CallAdapter {

    /**
     * Selects the adapted form; it is fixed at construction and is 0 when the one-argument
     * constructor is used.
     */
    public final int kind;
    public final Type type;

    public FutureCallAdapter(Type type) {
        this.kind = 0;
        this.type = type;
    }

    @Override
    public final Object adapt(Call call) {
        switch (this.kind) {
            case 0:
                return new ProxyCall(call);
            case 1:
                return toFuture(call);
            default:
                return toFuture(call);
        }
    }

    /**
     * The call is enqueued here, so the request starts when the adapter runs, not when the future
     * is awaited.
     */
    public final CompletableFuture toFuture(final Call call) {
        // Cancelling the future cancels the call.
        final CompletableFuture future = new CompletableFuture() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                // With mayInterruptIfRunning false, only the future is cancelled and the call
                // keeps running.
                if (mayInterruptIfRunning) {
                    call.cancel();
                }
                return super.cancel(mayInterruptIfRunning);
            }
        };
        // The future exists before the call is started, so the callback can complete it. Kind 1
        // completes with the body, every other kind with the Response.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (kind != 1) {
                    future.complete(response);
                } else if (response.isSuccessful()) {
                    future.complete(response.body());
                } else {
                    future.completeExceptionally(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // Transport failures complete the future exceptionally for every future-producing
                // kind.
                future.completeExceptionally(throwable);
            }
        });
        return future;
    }

    @Override
    public final Type responseType() {
        switch (this.kind) {
            case 0:
                return this.type;
            case 1:
                return this.type;
            default:
                return this.type;
        }
    }

    public FutureCallAdapter(Type type, int kind) {
        this.kind = kind;
        this.type = type;
    }
}
