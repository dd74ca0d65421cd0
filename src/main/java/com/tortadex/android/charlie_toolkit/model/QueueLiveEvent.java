package com.tortadex.android.charlie_toolkit.model;

import androidx.lifecycle.f0;
import androidx.lifecycle.g0;
import androidx.lifecycle.v;
import androidx.lifecycle.y0;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Queue event implementation.
 * to queue an event or value, it triggers when its observed.
 */
public final class QueueLiveEvent extends f0 {
    public final AtomicBoolean pending = new AtomicBoolean(false);
    public final LinkedList<Object> queue = new LinkedList<>();

    @Override
    public final void f(v owner, g0 observer) {
        com.quanerex.android.mlwebkit.landing.b.k(owner, "owner");
        com.quanerex.android.mlwebkit.landing.b.k(observer, "observer");
        QueueLiveEvent$observe$1 onChange = new QueueLiveEvent$observe$1(this, observer);

        super.f(owner, new y0(onChange, 1));
    }

    @Override
    public final void k(Object value) {
        pending.set(true);
        super.k(value);
    }

    @Override
    public final void l(Object value) {
        queue.add(value);
        k(queue.poll());
    }
}
