/*
 * Handles register_and_render_content events by reusing the register-and-show flow, but with a
 * render event as the event that createEvent builds. createEvent casts its data to
 * RegisterAndRenderData, so any other RegisterAndShowData subtype throws ClassCastException.
 * buildRenderEvent is also called directly by the list performer.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer

import com.facebook.appevents.codeless.l
import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg
import com.quanerex.android.flox.engine.event_data_models.RegisterAndRenderData
import com.quanerex.android.flox.engine.event_data_models.RegisterAndShowData
import com.quanerex.android.flox.engine.event_data_models.RenderEventData
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder
import com.quanerex.android.flox.engine.performers.RegisterAndShowPerformer
import com.quanerex.android.flox.engine.tracking.FloxTracking

@FloxKeyArg(key = "register_and_render_content", dataType = RegisterAndRenderData::class)
internal class RegisterAndRenderContentEventPerformer : RegisterAndShowPerformer() {

    fun buildRenderEvent(data: RegisterAndRenderData, tracking: FloxTracking?): FloxEvent<*> {
        val builder = FloxEventBuilder()
        builder.payload = RenderEventData().apply {
            // Only the id of the brick being registered is copied into the render payload.
            // Tracking is passed through unchanged below.
            brickId = data.brick.getId()
        }
        builder.tracking = tracking
        val event = builder.withPath(l.t(RenderContentEventPerformer::class).key)

        return event
    }

    override fun createEvent(data: RegisterAndShowData, tracking: FloxTracking?)
        : FloxEvent<*> = buildRenderEvent(data as RegisterAndRenderData, tracking)
}
