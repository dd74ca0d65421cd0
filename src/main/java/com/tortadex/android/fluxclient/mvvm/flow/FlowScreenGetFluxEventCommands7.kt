/*
 * Takes outputs grouped under string keys, each group a map of strings to strings, and hands them
 * to a coroutine that stores them for sync.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Lambda

/**
 * Starts [FlowScreenGetFluxEventCommands7Block] for the given outputs from the screen.
 */
internal class FlowScreenGetFluxEventCommands7(private val screen: FlowScreen) : Lambda<Unit>(1), Function1<Map<String, Map<String, String>>, Unit>{

    override operator fun invoke(outputs: Map<String, Map<String, String>>) {
        // launchWhenCreated holds the block until the screen's lifecycle is at least CREATED, and
        // cancels it when that lifecycle is destroyed.
        screen.lifecycleScope.launchWhenCreated(FlowScreenGetFluxEventCommands7Block(screen, outputs))
    }

}
