package com.quanerex.android.addresses.core.presentation.widgets

import androidx.lifecycle.Lifecycle

/**
 * A view that follows the lifecycle of the screen that shows it, once attached to it.
 */
interface AddressesLifecycleAware {

    fun attachLifecycle(lifecycle: Lifecycle) {
        AddressesLifecycleObserver.observeLifecycle(this, lifecycle)
    }

    fun onCreate()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()
}
