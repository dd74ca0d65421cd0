package com.quanerex.android.flox.engine.performers

import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Coroutine block launched by [RegisterBricksPerformer.perform]: reports the registered
 * bricks to app monitoring and then cancels its own coroutine.
 */
internal fun RegisterBricksPerformer.registerBricksBlock(
    flox: Flox,
    bricks: List<FloxBrick<*>>
): suspend CoroutineScope.() -> Unit = {
    tracker.trackBricks(flox.floxModule, bricks, flox.currentContext)
    this.cancel(null)
}
