/*
 * Presents its receiver as a no-argument function whose invoke casts it to GolfScreen and calls
 * reset.
 */
package com.tortadex.android.golf.mvvm

import com.tortadex.android.golf.core.GolfViewCallbacks
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenDefaultsEventCommand9(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        GolfViewCallbacks::class.java,
        "onRefreshEvent",
        "onRefreshEvent()V",
        0
    ),
    Function0<Any?> {

    /**
     * The receiver must be a GolfScreen, whatever owner class was passed to the constructor, or
     * this cast throws.
     */
    override fun invoke() {
        (this.receiver as GolfScreen).reset()
    }
}
