/*
 * Ends the addresses list flow by publishing the chosen address, wrapped in a Response with the
 * flow's configuration and the event extras. It is sent both as an AddressesListFlowFinishedEvent
 * on the flow's event bus and as a Bundle on the ON_EVENT_LIST_FLOW_TOPIC topic. The event data
 * comes in two subtypes, one finished from the form and one from the list, and each supplies the
 * address differently. Nothing happens when no configuration is registered for the flox, and
 * missing data raises IllegalArgumentException.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import android.os.Bundle;

import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.addresses.core.framework.flox.events.data.FinishAddressesListFlowEventData;
import com.quanerex.android.addresses.core.framework.flox.events.data.FinishedAddressesListFlowFromFormEventData;
import com.quanerex.android.addresses.core.framework.flox.events.data.FinishedAddressesListFlowFromListEventData;
import com.quanerex.android.addresses.core.model.AddressModel;
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow;
import com.quanerex.android.addresses.core.presentation.view.list.AddressesListFlowFinishedEvent;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.MapsKt;

@FloxKeyArg(dataType = FinishAddressesListFlowEventData.class, key = "finish_addresses_list_flow")
public final class FinishAddressesListFlowEventPerformer implements Performer {
    @Override
    public void perform(Flox flox, FloxEvent floxEvent, PerformerCallback performerCallback) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(floxEvent, "event");
        AddressesFloxFlow.Configuration configuration = com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.configurationOf(flox);
        if (configuration != null) {
            Object data = floxEvent.getData();
            if (data != null) {
                FinishAddressesListFlowEventData finishAddressesListFlowEventData = (FinishAddressesListFlowEventData) data;
                AddressModel address;
                // Data finished from the form already carries an AddressModel and is used as is;
                // data from the list carries AddressData, which is mapped first.
                if (finishAddressesListFlowEventData instanceof FinishedAddressesListFlowFromFormEventData) {
                    address = ((FinishedAddressesListFlowFromFormEventData) finishAddressesListFlowEventData).getAddress();
                } else if (finishAddressesListFlowEventData instanceof FinishedAddressesListFlowFromListEventData) {
                    address = com.quanerex.android.addresses.core.framework.flox.mapper.events.data.AddressDataMapper.toAddressModel(((FinishedAddressesListFlowFromListEventData) finishAddressesListFlowEventData).getAddress());
                } else {
                    // Any other subtype of FinishAddressesListFlowEventData stops the performer
                    // here, before anything is sent.
                    throw new NoWhenBranchMatchedException();
                }
                Bundle bundle = new Bundle();
                Map extras = finishAddressesListFlowEventData.getExtras();
                // The Response goes under the same ADDRESSES_FORM_FLOW_RESPONSE_EXTRA key that the
                // form flow uses; null extras become an empty map.
                bundle.putSerializable("ADDRESSES_FORM_FLOW_RESPONSE_EXTRA", new AddressesFloxFlow.Response(configuration, address, extras == null ? MapsKt.emptyMap() : extras));
                Map eventExtras = finishAddressesListFlowEventData.getExtras();
                // The bus event gets its own Response built from the same inputs, but both
                // Responses share the one address object resolved above.
                AddressesListFlowFinishedEvent addressesListFlowFinishedEvent = new AddressesListFlowFinishedEvent(new AddressesFloxFlow.Response(configuration, address, eventExtras == null ? MapsKt.emptyMap() : eventExtras));
                de.greenrobot.event.EventBus bus = com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.eventBusOf(flox);
                if (bus != null) {
                    // A missing bus only skips this post; the topic dispatch below still runs.
                    bus.post(addressesListFlowFinishedEvent);
                }
                DispatcherRegistry.DataDispatcher.dispatch("ON_EVENT_LIST_FLOW_TOPIC", bundle);
                if (performerCallback != null) {
                    // Completion is reported only after both channels have been attempted.
                    performerCallback.onComplete();
                    return;
                }
                return;
            }
            throw new IllegalArgumentException("The finish addresses list flow performer require the data to be not null.");
        }
    }
}
