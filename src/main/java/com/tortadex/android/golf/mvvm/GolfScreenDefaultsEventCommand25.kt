/*
 * Wraps a bound FragmentActivity, imported as z, as a one-argument function that launches an
 * Intent through its startActivity.
 */
package com.tortadex.android.golf.mvvm

import android.content.Intent
import androidx.fragment.app.FragmentActivity as z
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenDefaultsEventCommand25(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        z::class.java,
        "startActivity",
        "startActivity(Landroid/content/Intent;)V",
        0
    ),
    Function1<Intent?, Any?> {

    /**
     * The nullable Intent is passed as is, and the receiver must be that activity type or the cast
     * fails.
     */
    override fun invoke(intent: Intent?) {
        (this.receiver as z).startActivity(intent)
    }
}
