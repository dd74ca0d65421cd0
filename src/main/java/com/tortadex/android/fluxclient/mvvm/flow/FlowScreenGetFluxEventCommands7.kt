package com.tortadex.android.fluxclient.mvvm.flow

import androidx.camera.core.impl.utils.r
import kotlin.jvm.internal.Lambda

/**
 * Starts [FlowScreenGetFluxEventCommands7Block] for the given outputs from the screen.
 */
internal class FlowScreenGetFluxEventCommands7(private val screen: FlowScreen) : Lambda<Unit>(1), Function1<Map<String, Map<String, String>>, Unit>{

    /**
     * The block keeps a reference to this map, not a copy, so changes made before it runs are
     * seen.
     */
    override operator fun invoke(outputs: Map<String, Map<String, String>>) {
        r.o(screen).a(FlowScreenGetFluxEventCommands7Block(screen, outputs))
    }

}
