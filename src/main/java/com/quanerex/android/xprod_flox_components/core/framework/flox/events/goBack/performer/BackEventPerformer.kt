package com.quanerex.android.xprod_flox_components.core.framework.flox.events.goBack.performer

import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.performers.Performer
import com.quanerex.android.flox.engine.performers.PerformerCallback
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.FloxEventType

/**
 * Goes back on the flox's screen, as the system back would (the screen's own onBackPressed, as the engine's
 * `back` does), then completes.
 */
@FloxEventType(eventType = "xprodfe_go_back")
class BackEventPerformer : Performer {
    override fun perform(flox: Flox, event: FloxEvent<*>, callback: PerformerCallback?) {
        flox.activity?.onBackPressed()
        callback?.onComplete()
    }
}
