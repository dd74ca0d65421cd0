/*
 * Binds a GolfViewCallbacks as a one-argument function that passes a Boolean flag to setLoading.
 */
package com.tortadex.android.golf.mvvm

import com.tortadex.android.golf.core.GolfViewCallbacks
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenDefaultsEventCommand21(receiver: Any?) :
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
     * The flag is forwarded unchanged, so true gives setLoading(true) and false gives
     * setLoading(false).
     */
    override fun invoke(networkLost: Boolean) {
        (this.receiver as GolfViewCallbacks).setLoading(networkLost)
    }
}
