package com.quanerex.android.addresses.core.presentation.widgets;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Forwards each lifecycle event of the observed owner one to one to the matching callback of the
 * wrapped AddressesLifecycleAware.
 */
public final class AddressesLifecycleObserver$observeLifecycle$1 implements LifecycleObserver {
    public final AddressesLifecycleAware $this_observeLifecycle;

    public AddressesLifecycleObserver$observeLifecycle$1(AddressesLifecycleAware $receiver) {
        this.$this_observeLifecycle = $receiver;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onLifecycleDestroy() {
        this.$this_observeLifecycle.onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onLifecycleCreate() {
        this.$this_observeLifecycle.onCreate();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onLifecyclePause() {
        this.$this_observeLifecycle.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onLifecycleResume() {
        this.$this_observeLifecycle.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onLifecycleStart() {
        this.$this_observeLifecycle.onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onLifecycleStop() {
        this.$this_observeLifecycle.onStop();
    }
}
