/*
 * Runs once a fade finishes. It performs the event's onComplete events, posts a FloxBodyRunnable
 * to the view, and stores the visibility from the performer in the target brick's style data
 * before notifying the listener.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer

import com.quanerex.android.addresses.core.framework.flox.bricks.builders.performEvents
import android.view.View
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData
import com.quanerex.android.addresses.core.framework.flox.events.data.FadeEventData
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.performers.PerformerCallback

internal class FadeEventPerformAction(
    private val data: FadeEventData,
    private val flox: Flox,
    private val view: View,
    private val performer: FadeEventPerformer,
    private val listener: PerformerCallback?
) : () -> Unit {

    override fun invoke() {
        data.onComplete?.let {
            it.performEvents(flox)
        }
        view.post(FloxBodyRunnable(flox))

        val brick = flox.getBrick(data.brickId)
        (brick?.data as? StyleData<*>)?.visibility = performer.resolveVisibility(data)
        listener?.onComplete()
    }
}
