package com.tortadex.android.golf.mvvm

import android.content.Intent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to GolfScreenViewModel.clearNavigation. The nullable Intent is forwarded as
 * given, with no null check here.
 */
internal class GolfScreenDefaultsEventCommand3(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        GolfScreenViewModel::class.java,
        "clearNavigation",
        "clearNavigation(Landroid/content/Intent;)V",
        0
    ),
    Function1<Intent?, Unit> {

    override fun invoke(intent: Intent?) {
        (this.receiver as GolfScreenViewModel).clearNavigation(intent)
    }
}
