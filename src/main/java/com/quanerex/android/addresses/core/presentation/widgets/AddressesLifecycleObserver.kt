/*
 * Bridges a Lifecycle to an AddressesLifecycleAware view by registering one anonymous observer
 * whose annotated methods each forward a single event to the matching callback.
 */
package com.quanerex.android.addresses.core.presentation.widgets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Hands each lifecycle event of a screen on to a view that is aware of it.
 */
object AddressesLifecycleObserver {

    /**
     * Each call adds a new observer and none is removed here, so calling it twice for the same
     * pair delivers every event twice.
     */
    @JvmStatic
    fun observeLifecycle(aware: AddressesLifecycleAware, lifecycle: Lifecycle) {
        // A newly added observer is first brought up to the lifecycle's current state, so the
        // early callbacks can fire during this call.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onLifecycleDestroy() = aware.onDestroy()

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onLifecycleCreate() = aware.onCreate()

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onLifecyclePause() = aware.onPause()

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onLifecycleResume() = aware.onResume()

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onLifecycleStart() = aware.onStart()

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onLifecycleStop() = aware.onStop()
        })
    }
}
