package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.performers.PerformerCallback

/** Performs the events on the flow, in their order. */
fun List<FloxEvent<*>>.performEvents(flox: Flox) {
    flox.performEvents(this)
}

/** Performs one event on the flow; the callback, when given, hears how it ended. */
fun FloxEvent<*>.perform(flox: Flox, callback: PerformerCallback?) {
    flox.performEvent(this, callback)
}
