/*
 * Turns the host lifecycle's events into Bundles published on Dispatcher2's "lifecycle" topic. The
 * androidx lifecycle machinery invokes each annotated method for one event. Each method passes its
 * event to dispatchLifecycleEvent, which stores the event name and its target state name. For
 * example, ON_PAUSE gives target state STARTED.
 */
package com.quanerex.android.commons.data.dispatcher;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class LifecycleDispatcher implements LifecycleObserver {
    /**
     * The "event" string stored here is what LifecycleEventHandler parses back into the enum.
     */
    public final void dispatchLifecycleEvent(Lifecycle.Event event) {
        Bundle data = new Bundle();
        data.putString("event", event.name());
        data.putString("targetState", event.getTargetState().name());
        Dispatcher2.publish("lifecycle", data);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onActivityCreated() {
        dispatchLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroyed() {
        dispatchLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPaused() {
        dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResumed() {
        dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActivityStarted() {
        dispatchLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onActivityStopped() {
        dispatchLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
}
