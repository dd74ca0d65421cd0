/*
 * Pairs a download call, or null for a cache hit, with the dispatchers to notify. The
 * copy-on-write list lets ResourceStreamer add and remove entries while others iterate, and a null
 * dispatcher leaves it empty.
 */
package com.quanerex.android.on.demand.resources.internal.streamer;

import com.quanerex.android.on.demand.resources.internal.listener.notifier.CallbackDispatcher;

import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;

public final class StreamCall {

    public final Call call;

    public final CopyOnWriteArrayList<CallbackDispatcher> listeners;

    public StreamCall(final Call call, final CallbackDispatcher callbackDispatcher) {
        this.call = call;
        listeners = new CopyOnWriteArrayList<>();

        if (callbackDispatcher != null) {
            listeners.add(callbackDispatcher);
        }
    }
}
