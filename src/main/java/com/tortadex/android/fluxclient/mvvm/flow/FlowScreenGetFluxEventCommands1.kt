/*
 * Each zero-argument call reads the screen's stepEventMap at that moment and returns it typed as a
 * map of strings to strings.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FlowScreenGetFluxEventCommands1(val screen: FlowScreen) :
        FunctionReferenceImpl(0, screen, FlowScreen::class.java, "getAllComponentOutputs", "getAllComponentOutputs()Ljava/util/Map;", 0),
        Function0<Any?> {
    override fun invoke(): Map<String, String> = screen.stepEventMap as Map<String, String>
}
