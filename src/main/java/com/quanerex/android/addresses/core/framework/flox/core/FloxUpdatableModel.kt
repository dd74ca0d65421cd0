package com.quanerex.android.addresses.core.framework.flox.core

import com.quanerex.android.flox.engine.flox_models.Updatable

/**
 * Updatable model that records the last update applied to it.
 */
interface FloxUpdatableModel<T : FloxUpdatableModel<T>> : Updatable {
    var lastUpdate: T?

    fun update(data: T?) {
        com.facebook.appevents.codeless.internal.d.g0(this, data)
    }

    @Suppress("UNCHECKED_CAST")
    override fun update(anotherData: Any?) {
        update(anotherData as T?)
    }
}
