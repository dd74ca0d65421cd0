/*
 * Turns each lifecycle callback of an observed owner into a Bundle dispatched on "lifecycle-topic"
 * through the shared bus in DispatcherRegistry. Every override passes its matching Lifecycle.Event
 * to one helper, so subscribers receive both the event name and the state the owner is moving to.
 */
package com.quanerex.android.data_dispatcher.core;

import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Dispatch an event when the lifecycle of the observed LifecycleOwner changes
 */
public class LifecycleDispatcher implements DefaultLifecycleObserver {

    /**
     * Builds a new Bundle on each call with two strings. For example, ON_PAUSE gives
     * "lifecycle-event-topic" = "ON_PAUSE" and "targetState-topic" = "STARTED". Only the six
     * concrete events reach this method, and that matters because getTargetState throws for
     * ON_ANY.
     */
    public final void dispatchLifecycleEvent(final Lifecycle.Event event) {
        final Bundle bundle = new Bundle();

        bundle.putString("lifecycle-event-topic", event.name());
        bundle.putString("targetState-topic", event.getTargetState().name());

        DispatcherRegistry.helper.dispatch("lifecycle-topic", bundle);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        dispatchLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        dispatchLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        dispatchLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        dispatchLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

}
