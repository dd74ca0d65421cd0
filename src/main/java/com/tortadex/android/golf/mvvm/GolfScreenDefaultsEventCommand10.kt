/*
 * Wraps a bound Application as a one-argument function that launches the given Intent through
 * startActivity.
 */
package com.tortadex.android.golf.mvvm

import android.app.Application
import android.content.Intent
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenDefaultsEventCommand10(receiver: Any?) :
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
     * The nullable Intent is passed on as is, and a receiver that is not an Application fails at
     * the cast.
     */
    override fun invoke(intent: Intent?) {
        (this.receiver as Application).startActivity(intent)
    }
}
