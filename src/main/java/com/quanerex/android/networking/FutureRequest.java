/*
 * Deprecated Future that pairs a FutureTask with the Request it runs. cancel stops both of them,
 * while result and state queries go to the task alone.
 */
package com.quanerex.android.networking;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.CameraOptionsHelper;

@Deprecated
public class FutureRequest<T> implements Future<T> {
    private final FutureTask<T> futureTask;
    private final Request request;

    public FutureRequest(FutureTask<T> futureTask, Request request) {
        this.futureTask = futureTask;
        this.request = request;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The request is cancelled first and always, even when the task has already finished and
        // the task's cancel then returns false.
        this.request.cancel();
        return this.futureTask.cancel(mayInterruptIfRunning);
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        // Blocks until the task finishes; a failure inside the task comes out as
        // ExecutionException and a cancelled task as CancellationException.
        return this.futureTask.get();
    }

    public Request getRequest() {
        return this.request;
    }

    @Override
    public boolean isCancelled() {
        return this.futureTask.isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.futureTask.isDone();
    }

    @Override
    public String toString() {
        StringBuilder startStringBuilder = CameraOptionsHelper.createStringBuilder("FutureRequest{request=");
        startStringBuilder.append(this.request);
        startStringBuilder.append(", futureTask=");
        startStringBuilder.append(this.futureTask);
        startStringBuilder.append('}');
        return startStringBuilder.toString();
    }

    @Override
    public T get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        // Same as get, but throws TimeoutException once the wait exceeds the given time.
        return this.futureTask.get(timeout, timeUnit);
    }
}
