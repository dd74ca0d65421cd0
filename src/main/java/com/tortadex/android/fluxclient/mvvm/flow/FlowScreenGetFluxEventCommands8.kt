/*
 * Returns the screen's stepEventMap, typed as a map of strings to strings, from a suspend function
 * whose body never suspends. The arity given is 1, counting only the Continuation.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Adapts `FlowScreen.getAllComponentOutputs` to a suspend function.
 */
internal class FlowScreenGetFluxEventCommands8(private val screen: FlowScreen) : AdaptedFunctionReference(1, screen, FlowScreen::class.java, "getAllComponentOutputs", "getAllComponentOutputs()Ljava/util/Map;", 4), suspend () -> Any? {

    override suspend operator fun invoke(): Map<String, String> = screen.stepEventMap as Map<String, String>

}
