/*
 * Wraps a Retrofit call so that each execution is counted in the tracker's counts map under the
 * tracker's key for the request, together with the annotation tags. request() also carries those
 * tags as OkHttp request tags. Both execute and enqueue go through trackExecution under the call's
 * lock, which allows one execution per instance and then replaces the delegate with a clone.
 * Cancel, timeout and executed state are read from the current delegate.
 */
package com.quanerex.android.restclient.adapter;

import com.quanerex.android.restclient.call.TaggingCallFactory;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Map;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Callback;
import retrofit2.Response;

public final class TaggedCall implements retrofit2.Call {

    public final TaggingCallFactory tracker;
    public retrofit2.Call delegate;
    public final Annotation[] tags;

    /**
     * Set on the first execute or enqueue; a second attempt on the same instance throws
     * IllegalStateException.
     */
    public boolean executed;

    public TaggedCall(final TaggingCallFactory tracker,
               final retrofit2.Call delegate,
               final Annotation[] tags) {

        this.tracker = tracker;
        this.delegate = delegate;
        // Copied, so later edits to the caller's array leave these tags unchanged.
        this.tags = Arrays.copyOf(tags, tags.length);
    }

    @Override
    public final void enqueue(final Callback callback) {
        synchronized (this) {
            trackExecution();
            delegate.enqueue(callback);
        }
    }

    /**
     * Marks the call as executed, counts it under its request key together with its tags,
     * and swaps the delegate for a fresh clone.
     */
    public final void trackExecution() {
        if (executed) {
            throw new IllegalStateException("Already executed");
        }
        executed = true;
        Request request = delegate.request();
        ConcurrentHashMap counter = tracker.counts;
        String key = tracker.keyOf(request);
        // Locking the map keeps the read, increment and write as one step when calls with the same
        // key run concurrently.
        synchronized (counter) {
            Map.Entry entry = (Map.Entry) counter.get(key);
            // The stored entry pairs a running count with the latest tags: no entry gives 1, and
            // an entry holding 2 gives 3.
            int count = entry != null ? 1 + ((Integer) entry.getKey()).intValue() : 1;
            counter.put(key, new AbstractMap.SimpleImmutableEntry<>(Integer.valueOf(count), tags));
        }
        retrofit2.Call original = delegate;
        // The clone is what actually runs; a cancel already made on the original is carried over
        // to it.
        delegate = original.clone();
        if (original.isCanceled()) {
            delegate.cancel();
        }
    }

    @Override
    public final Response execute() throws IOException {
        synchronized (this) {
            trackExecution();
            return delegate.execute();
        }
    }

    @Override
    public final Request request() {
        // Tags are keyed by annotation type, so two annotations of the same type leave only the
        // last one on the request.
        Request.Builder requestBuilder = delegate.request().newBuilder();
        for (Annotation a : tags) {
            requestBuilder.tag((Class) a.annotationType(), a);
        }
        return requestBuilder.build();
    }

    @Override
    public final retrofit2.Call clone() {
        // The new wrapper starts unexecuted and shares the tracker and tags.
        return new TaggedCall(tracker, delegate.clone(), tags);
    }

    @Override
    public final void cancel() {
        delegate.cancel();
    }

    @Override
    public final boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public final Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public final boolean isExecuted() {
        return delegate.isExecuted();
    }
}
