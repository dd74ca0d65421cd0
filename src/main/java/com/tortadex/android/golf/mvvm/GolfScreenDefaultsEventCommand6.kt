/*
 * Wraps a bound GolfViewCallbacks as a no-argument function that calls its dismiss.
 */
package com.tortadex.android.golf.mvvm

import com.tortadex.android.golf.core.GolfViewCallbacks
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenDefaultsEventCommand6(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        GolfViewCallbacks::class.java,
        "onCloseScreenEvent",
        "onCloseScreenEvent()V",
        0
    ),
    Function0<Any?> {

    /**
     * Nothing is returned to the caller beyond Unit, and the receiver must be a GolfViewCallbacks
     * for the cast to succeed.
     */
    override fun invoke() {
        (this.receiver as GolfViewCallbacks).dismiss()
    }
}
