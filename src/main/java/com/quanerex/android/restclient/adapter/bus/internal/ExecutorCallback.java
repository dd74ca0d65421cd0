package com.quanerex.android.restclient.adapter.bus.internal;

import com.quanerex.android.restclient.adapter.bus.EventBus;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;
import com.quanerex.android.restclient.adapter.bus.tag.RequesterId;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A {@link Callback} implementation used to listen to internal request events. The result is handled
 * on the callback executor, or directly on the calling thread when there is no executor.
 * <p>
 * When the internal request is cancelled, nothing is handled.
 */
public final class ExecutorCallback implements Callback {

    /**
     * May be null; results are then handled inline.
     */
    public final Executor callbackExecutor;
    public final int identifier;
    public final Type responseType;

    public ExecutorCallback(final int identifier, final Type responseType, final Executor callbackExecutor) {
        this.identifier = identifier;
        this.callbackExecutor = callbackExecutor;
        this.responseType = responseType;
    }

    /**
     * Requests without a RequesterId tag fall back to the standard id, so this never returns null.
     */
    public final RequesterId requesterIdOf(final Request request) {
        final RequesterId requesterId = request.tag(RequesterId.class);
        return (requesterId != null) ? requesterId : RequesterId.standard();
    }

    @Override
    public final void onFailure(final Call call, final Throwable throwable) {
        // Cancelled calls are dropped silently, on the failure path and the success path alike.
        if (call.isCanceled()) {
            return;
        }

        final Request request = call.request();
        final Runnable task = () -> EventBus.post(new RequestException(request, throwable), this.responseType,
                requesterIdOf(request), this.identifier);
        // Without an executor, the task runs on the thread that delivered the callback.
        if (this.callbackExecutor == null) {
            task.run();
        } else {
            this.callbackExecutor.execute(task);
        }
    }

    @Override
    public final void onResponse(final Call call, final Response result) {
        if (call.isCanceled()) {
            return;
        }

        // An unsuccessful response is rebuilt with its error body and posted as a RequestException,
        // on the same requester id and identifier as a success.
        final Runnable task = () -> EventBus.post(result.isSuccessful() ? result
                : new RequestException(result.raw().newBuilder().body(result.errorBody()).build()),
                this.responseType, requesterIdOf(call.request()), this.identifier);
        if (this.callbackExecutor == null) {
            task.run();
        } else {
            this.callbackExecutor.execute(task);
        }
    }
}
