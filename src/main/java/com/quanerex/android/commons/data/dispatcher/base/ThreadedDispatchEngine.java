/*
 * Holds one topic's set of subscribers and delivers each published Bundle on the thread each
 * subscriber asks for. Dispatcher2 creates instances reflectively and adds or removes subscribers
 * through register and unregister. It drops an instance once isStale reports it empty.
 */
package com.quanerex.android.commons.data.dispatcher.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;


import com.quanerex.android.commons.data.dispatcher.DispatchEngine;
import com.quanerex.android.commons.data.dispatcher.Subscriber;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ThreadedDispatchEngine implements DispatchEngine {
    private static final Executor EXECUTOR_BACKGROUND = Executors.newCachedThreadPool();
    /**
     * Posts to the main thread's Handler queue, so main-mode work from other threads runs later,
     * in post order.
     */
    private static final Executor EXECUTOR_MAIN = new Handler(Looper.getMainLooper())::post;
    public final Set<Subscriber> subscribers = new CopyOnWriteArraySet<>();

    public void process(final Bundle data) {
        // Every subscriber gets the same Bundle instance, and the copy-on-write set lets
        // subscribers unregister during this loop without disturbing it.
        for (final Subscriber subscriber : this.subscribers) {
            switch (subscriber.threadMode()) {
                case MAIN:
                    // On the main thread the call is direct, so delivery finishes before process
                    // returns.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        EXECUTOR_MAIN.execute(() -> subscriber.onEvent(data));
                        break;
                    } else {
                        subscriber.onEvent(data);
                        break;
                    }
                case BACKGROUND:
                    EXECUTOR_BACKGROUND.execute(() -> subscriber.onEvent(data));
                    break;
                case CALLER:
                    subscriber.onEvent(data);
                    break;
            }
        }
    }

    public boolean unregister(Subscriber subscriber) {
        return this.subscribers.remove(subscriber);
    }

    public boolean isStale() {
        return this.subscribers.isEmpty();
    }

    public boolean register(Subscriber subscriber) {
        return this.subscribers.add(subscriber);
    }
}
