/*
 * Handles render_content events by announcing that a brick has new content, with the channel
 * chosen by the current context. Inside FloxRenderActivity, it emits OnRenderContentReceived on
 * FloxRenderEvents. Anywhere else, it posts OnNewContentArrived on the flow's event bus and
 * broadcasts the flox id and brick id on CONTENT_ARRIVED_TOPIC. In both cases, focus is cleared
 * first when the context is an AppCompatActivity.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg
import com.quanerex.android.addresses.core.presentation.floxrender.FloxRenderActivity
import com.quanerex.android.addresses.core.presentation.floxrender.eventflow.FloxRenderEvents
import com.quanerex.android.addresses.core.presentation.floxrender.eventflow.OnRenderContentReceived
import com.quanerex.android.addresses.core.presentation.view.core.OnNewContentArrived
import com.quanerex.android.data_dispatcher.core.DataDispatcher
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.event_data_models.RenderEventData
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.performers.Performer
import com.quanerex.android.flox.engine.performers.PerformerCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

@FloxKeyArg(key = "render_content", dataType = RenderEventData::class)
internal class RenderContentEventPerformer : Performer {
    override fun perform(flox: Flox, event: FloxEvent<*>, callback: PerformerCallback?) {
        // A null payload throws IllegalArgumentException with this message before anything is
        // announced.
        val data = requireNotNull(event.data as RenderEventData?) {
            "The render content event performer require the data to be not null."
        }
        (flox.currentContext as? AppCompatActivity)?.currentFocus?.clearFocus()

        // On FloxRenderActivity the new content is delivered through FloxRenderEvents;
        // anywhere else it goes through the event bus and the data dispatcher.

        if (flox.currentContext is FloxRenderActivity) {
            // emit is a suspend function, so it needs a coroutine. This one runs on the IO
            // dispatcher and is not awaited.
            CoroutineScope(Dispatchers.IO).launch {
                FloxRenderEvents.mutableEvents.emit(
                    OnRenderContentReceived(flox.id, data.brickId)
                )
            }
        } else {
            // The bundle carries the same two ids as the bus event, for listeners of the
            // DataDispatcher topic.
            val bundle = Bundle().apply {
                putString("FLOX_ID_EXTRA", flox.id)
                putString("BRICK_ID_EXTRA", data.brickId)
            }

            com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.eventBusOf(flox)?.post(
                OnNewContentArrived(flox.id, data.brickId)
            )

            DataDispatcher.broadcast("CONTENT_ARRIVED_TOPIC", bundle)
        }

        // The callback completes at once in both branches, without waiting for the emitted event
        // to be collected.
        callback?.onComplete()
    }
}
