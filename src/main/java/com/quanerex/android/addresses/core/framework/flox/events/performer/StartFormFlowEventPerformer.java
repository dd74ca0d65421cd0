/*
 * Signals that an addresses form flow should start. The StartFormFlowEventData is posted as an
 * AddressesFormFlowStartRequestedEvent on the event bus registered for this Flox, if there is one.
 * It is also put into a Bundle and dispatched on the ON_EVENTS_LIST_VIEW_TOPIC topic through
 * DispatcherRegistry. Both notifications are sent before the callback completes.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import android.os.Bundle;

import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.addresses.core.framework.flox.events.data.StartFormFlowEventData;
import com.quanerex.android.addresses.core.presentation.view.list.AddressesFormFlowStartRequestedEvent;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;

@FloxKeyArg(
    key = "start_form_flow",
    dataType = StartFormFlowEventData.class
)
public final class StartFormFlowEventPerformer implements Performer {

    @Override
    public void perform(final Flox flox, final FloxEvent floxEvent, final PerformerCallback performerCallback) {

        StartFormFlowEventData eventData =
            (StartFormFlowEventData) com.google.maps.android.clustering.c.h(flox, "flox", floxEvent, "event");
        if (eventData != null) {
            Bundle data = new Bundle();
            // Receivers of the dispatched Bundle read the data under this key.
            data.putSerializable("ADDRESSES_FORM_FLOW_EVENT_DATA_EXTRA", eventData);

            AddressesFormFlowStartRequestedEvent event = new AddressesFormFlowStartRequestedEvent(eventData);
            de.greenrobot.event.EventBus eventBus = com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.eventBusOf(flox);
            // With no bus registered the post is skipped, but the dispatcher message is still
            // sent.
            if (eventBus != null) {  eventBus.post(event); }
            DispatcherRegistry.INSTANCE.dispatch("ON_EVENTS_LIST_VIEW_TOPIC", data);
        } else {
            // Null data throws, so neither notification goes out and the callback does not
            // complete.
            throw new IllegalArgumentException("The start form flow performer require the data to be not null.");

        }
        if (performerCallback != null) {
            performerCallback.onComplete();
        }
    }
}
