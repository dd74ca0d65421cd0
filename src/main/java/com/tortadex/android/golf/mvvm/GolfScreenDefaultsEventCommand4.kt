/*
 * Presents a bound GolfScreen as a no-argument function that calls its close.
 */
package com.tortadex.android.golf.mvvm

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenDefaultsEventCommand4(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        GolfScreen::class.java,
        "removeScreenFromStack",
        "removeScreenFromStack()V",
        0
    ),
    Function0<Any?> {

    /**
     * A receiver that is not a GolfScreen throws at this cast.
     */
    override fun invoke() {
        (this.receiver as GolfScreen).close()
    }
}
