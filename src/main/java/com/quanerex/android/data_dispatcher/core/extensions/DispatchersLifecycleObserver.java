/*
 * Lifecycle observer that ties bus subscription to the resume and pause callbacks of its owner. It
 * calls subscribe on the shared DispatcherRegistry bus in onResume and unsubscribe in onPause.
 * Create, start, stop and destroy are left empty.
 */
package com.quanerex.android.data_dispatcher.core.extensions;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;

/**
 * Abstraction that allows subscription and unsubscription to dispatchers with the event sending
 * reliability that the android lifecycle provides.
 */
public final class DispatchersLifecycleObserver implements DefaultLifecycleObserver {

    public DispatchersLifecycleObserver() {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    /**
     * Paired with onPause, so each subscribe made on resume meets an unsubscribe when the owner
     * next pauses.
     */
    @Override
    public final void onResume(LifecycleOwner owner) {
        DispatcherRegistry.helper.subscribe(null, null);
        throw null;
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        DispatcherRegistry.helper.unsubscribe(null, null);
        throw null;
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }
}
