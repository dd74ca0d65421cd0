/*
 * Wraps a bound GolfViewCallbacks as a one-argument function that hands a Boolean straight to
 * setLoading.
 */
package com.tortadex.android.golf.mvvm

import com.tortadex.android.golf.core.GolfViewCallbacks
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenDefaultsEventCommand23(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        GolfViewCallbacks::class.java,
        "notifyNetworkLostAtSomePoint",
        "notifyNetworkLostAtSomePoint(Z)V",
        0
    ),
    Function1<Boolean, Any?> {

    /**
     * The value is not inverted or stored, so each call sets loading to exactly the flag it
     * receives.
     */
    override fun invoke(networkLost: Boolean) {
        (this.receiver as GolfViewCallbacks).setLoading(networkLost)
    }
}
