/*
 * Binds a GolfScreen as a one-argument function that hands a possibly null Intent to its
 * handleIntent.
 */
package com.tortadex.android.golf.mvvm

import android.content.Intent
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenDefaultsEventCommand3(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        GolfScreen::class.java,
        "clearNavigation",
        "clearNavigation(Landroid/content/Intent;)V",
        0
    ),
    Function1<Intent?, Any?> {

    /**
     * The receiver is fixed when the instance is built, so each call reaches that same GolfScreen.
     */
    override fun invoke(intent: Intent?) {
        (this.receiver as GolfScreen).handleIntent(intent)
    }
}
