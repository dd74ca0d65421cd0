/*
 * Wraps a FlowScreen as a zero-argument function. Each call runs that screen's updateView and
 * returns its result.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FlowScreenCreateFluxService1(val screen: FlowScreen)
    : FunctionReferenceImpl(0, screen, FlowScreen::class.java, "clearSession", "clearSession()V", 0),
        Function0<Any?> {
    override fun invoke() = screen.updateView()
}
