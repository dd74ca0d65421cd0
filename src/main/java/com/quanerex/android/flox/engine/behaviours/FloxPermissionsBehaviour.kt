/*
 * When a permission result arrives, finds the Flox for the instantiable's id in the current
 * activity. It requires a listener for the request code and then clears the registered listener.
 */
package com.quanerex.android.flox.engine.behaviours

import com.quanerex.android.commons.core.behaviour.Behaviour
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.FloxRegistry
import com.quanerex.android.flox.utils.FloxMarker

/**
 * JvmOverloads lets Java callers omit the marker.
 */
class FloxPermissionsBehaviour @JvmOverloads constructor(
    val floxInstantiable: FloxInstantiable,
    val tempFloxInstanceProvider: FloxMarker = object : FloxMarker {}
) : Behaviour() {
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Nothing happens when the behaviour has no activity or no Flox is found.
        activity?.let {
            val flox: Flox? = FloxRegistry.getFloxForContext(floxInstantiable.floxId ?: "", it)
            flox?.run {
                // Falla si no hay un listener registrado para este requestCode.
                getRequestPermissionsListener(requestCode)!!
                // Reached only after the listener lookup succeeds.
                clearRequestPermissionsListener()
            }
        }
    }
}
