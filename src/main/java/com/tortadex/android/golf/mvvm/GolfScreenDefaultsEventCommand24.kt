/*
 * Makes a bound GolfViewCallbacks callable with no arguments, and each call returns the Boolean
 * from its isReady.
 */
package com.tortadex.android.golf.mvvm

import com.tortadex.android.golf.core.GolfViewCallbacks
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenDefaultsEventCommand24(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        GolfViewCallbacks::class.java,
        "checkNetworkLostAtSomePoint",
        "checkNetworkLostAtSomePoint()Z",
        0
    ),
    Function0<Any?> {

    /**
     * The override narrows the Any? result to Boolean, so callers that use this class directly get
     * a Boolean.
     */
    override fun invoke(): Boolean = (this.receiver as GolfViewCallbacks).isReady()

}
