/*
 * Wraps a FlowScreen as a one-argument function. Each call passes the given Intent, which may be
 * null, to the screen's handleIntent.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import android.content.Intent
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FlowScreenCreateFluxService2(val screen: FlowScreen)
    : FunctionReferenceImpl(1, screen, FlowScreen::class.java, "clearNavigation", "clearNavigation(Landroid/content/Intent;)V", 0),
        Function1<Intent?, Any?> {
    override fun invoke(intent: Intent?) {
        screen.handleIntent(intent)
    }
}
