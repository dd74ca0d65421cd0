/*
 * Turns a bound GolfScreen into a no-argument function whose invoke calls updateView.
 */
package com.tortadex.android.golf.mvvm

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenDefaultsEventCommand5(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        GolfScreen::class.java,
        "clearSession",
        "clearSession()V",
        0
    ),
    Function0<Any?> {

    /**
     * The receiver bound at construction is cast here on every call.
     */
    override fun invoke() {
        (this.receiver as GolfScreen).updateView()
    }
}
