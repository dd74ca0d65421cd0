/*
 * Turns a bound GolfScreen into a no-argument function whose invoke calls reset on that screen.
 */
package com.tortadex.android.golf.mvvm

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenRetryOnNetworkError1(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        GolfScreen::class.java,
        "onRefreshEvent",
        "onRefreshEvent()V",
        0
    ),
    Function0<Any?> {

    /**
     * The receiver is cast on each call, and a non-GolfScreen receiver throws.
     */
    override fun invoke() {
        (this.receiver as GolfScreen).reset()
    }
}
