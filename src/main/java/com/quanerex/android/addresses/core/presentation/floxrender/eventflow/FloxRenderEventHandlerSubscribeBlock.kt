/*
 * Collects the shared FloxRenderEvents stream, keeps only OnRenderContentReceived events and
 * passes each event's floxId and brickId to the callback while invoke stays suspended collecting.
 */
package com.quanerex.android.addresses.core.presentation.floxrender.eventflow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

internal class FloxRenderEventHandlerSubscribeBlock(
    private val callback: (String, String) -> Unit,
) {

    suspend operator fun invoke() {
        FloxRenderEvents.events
            .filter { it is OnRenderContentReceived }
            .collectLatest {
                // collectLatest cancels an unfinished block when a newer event arrives, and this
                // check stops a cancelled block before it reaches the callback.
                coroutineContext.ensureActive()
                it as OnRenderContentReceived
                callback(it.floxId, it.brickId)
            }
    }
}
