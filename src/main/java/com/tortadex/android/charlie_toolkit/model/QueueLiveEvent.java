/*
 * LiveData that routes posted values through a FIFO queue, gated by a pending flag that setValue
 * raises. observe wraps each observer in QueueLiveEventObserver, which receives this instance and
 * so shares the flag and the queue.
 */
package com.tortadex.android.charlie_toolkit.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Queue event implementation.
 * to queue an event or value, it triggers when its observed.
 */
public final class QueueLiveEvent extends MutableLiveData {
    public final AtomicBoolean pending = new AtomicBoolean(false);
    public final LinkedList<Object> queue = new LinkedList<>();

    @Override
    public final void observe(LifecycleOwner owner, Observer observer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "owner");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
        QueueLiveEventObserver onChange = new QueueLiveEventObserver(this, observer);

        super.observe(owner, onChange::invoke);
    }

    @Override
    public final void setValue(Object value) {
        // The flag is raised before dispatch, so a postValue made from inside an observer callback
        // sees pending and only enqueues.
        pending.set(true);
        super.setValue(value);
    }

    @Override
    public final void postValue(Object value) {
        // Unlike MutableLiveData.postValue, nothing is handed to the main thread. When nothing is
        // pending, setValue runs on the caller's thread, which LiveData requires to be the main
        // thread. poll takes the oldest queued value, not necessarily this one, and nothing in
        // this class clears pending.
        queue.add(value);
        if (!pending.get()) {
            setValue(queue.poll());
        }
    }
}
