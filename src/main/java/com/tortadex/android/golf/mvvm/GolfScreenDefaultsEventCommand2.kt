/*
 * Wraps a bound Application as a one-argument function that launches an Intent through
 * startActivity.
 */
package com.tortadex.android.golf.mvvm

import android.app.Application
import android.content.Intent
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenDefaultsEventCommand2(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        Application::class.java,
        "startActivity",
        "startActivity(Landroid/content/Intent;)V",
        0
    ),
    Function1<Intent?, Any?> {

    /**
     * The Intent may be null and is forwarded unchanged, and a receiver of another type fails at
     * the cast.
     */
    override fun invoke(intent: Intent?) {
        (this.receiver as Application).startActivity(intent)
    }
}
