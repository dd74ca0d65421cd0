/*
 * Handles register_and_render_list events. It rebuilds the incoming event with the
 * register_and_render_content path and hands it to an inner
 * RegisterAndRenderContentEventPerformer. It then announces the number of loaded addresses in two
 * ways: an AddressesLoadedEvent on the flow's event bus and a DataDispatcher broadcast on
 * ON_EVENTS_LIST_VIEW_TOPIC. The same callback is given to the inner performer and is also
 * completed at the end of perform.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer

import android.os.Bundle
import com.facebook.appevents.codeless.l
import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg
import com.quanerex.android.addresses.core.framework.flox.events.data.RegisterAndRenderListData
import com.quanerex.android.addresses.core.presentation.view.list.AddressesLoadedEvent
import com.quanerex.android.data_dispatcher.core.DataDispatcher
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.event_data_models.RegisterAndShowData
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder
import com.quanerex.android.flox.engine.performers.PerformerCallback
import com.quanerex.android.flox.engine.performers.RegisterAndShowPerformer
import com.quanerex.android.flox.engine.tracking.FloxTracking

@FloxKeyArg(key = "register_and_render_list", dataType = RegisterAndRenderListData::class)
class RegisterAndRenderListEventPerformer : RegisterAndShowPerformer() {
    private val contentPerformer = RegisterAndRenderContentEventPerformer()

    override fun perform(flox: Flox, event: FloxEvent<*>, callback: PerformerCallback?) {
        val builder = FloxEventBuilder()
        builder.type = event.id
        builder.tracking = event.tracking
        // The id, tracking and payload are copied unchanged, so the inner performer receives the
        // original list data under the content path.
        builder.payload = event.data
        val registerAndShowContentEvent =
            builder.withPath(l.t(RegisterAndRenderContentEventPerformer::class).key)
        contentPerformer.perform(flox, registerAndShowContentEvent, callback)

        val bundle = Bundle().apply {
            // A null payload counts as zero addresses. A non-null payload of another type throws
            // ClassCastException, because the cast only allows for null.
            val addressesCount = (event.data as RegisterAndRenderListData?)?.addressesCount ?: 0
            putInt("ADDRESSES_COUNT_EXTRA", addressesCount)
        }

        com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.eventBusOf(flox)?.post(AddressesLoadedEvent(
            (event.data as RegisterAndRenderListData?)?.addressesCount ?: 0)
        )

        DataDispatcher.broadcast("ON_EVENTS_LIST_VIEW_TOPIC", bundle)

        callback?.onComplete()
    }

    /**
     * RegisterAndRenderListData is passed where buildRenderEvent expects RegisterAndRenderData, so
     * it must be a subtype of it.
     */
    override fun createEvent(data: RegisterAndShowData, tracking: FloxTracking?): FloxEvent<*> {
        return contentPerformer.buildRenderEvent(data as RegisterAndRenderListData, tracking)
    }
}
