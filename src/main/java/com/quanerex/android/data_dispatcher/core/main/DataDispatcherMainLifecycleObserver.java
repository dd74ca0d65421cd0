/*
 * Observer built on OnLifecycleEvent annotations, so the lifecycle library picks its methods by
 * the annotated events ON_START and ON_STOP rather than by interface overrides.
 */
package com.quanerex.android.data_dispatcher.core.main;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class DataDispatcherMainLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void ON_START() {
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void ON_STOP() {
        throw null;
    }

}
