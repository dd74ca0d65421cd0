/*
 * Ends the addresses form flow by sending its result on two channels. The first is an
 * OnAddressesFormFlowFinished event, posted to the flow's event bus when one is registered. The
 * second is a Bundle dispatched on the ON_EVENT_FORM_FLOW_FINISHED_TOPIC topic. Both carry the
 * initial brick id and a Response built from the flow configuration, the mapped address and the
 * event extras. The configuration looked up for the flox gates everything: without it, nothing is
 * sent and the callback is not completed.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import android.os.Bundle;

import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.addresses.core.framework.flox.events.data.FinishAddressesFormFlowEventData;
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow;
import com.quanerex.android.addresses.core.presentation.view.core.OnAddressesFormFlowFinished;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.collections.MapsKt;

@FloxKeyArg(dataType = FinishAddressesFormFlowEventData.class, key = "finish_addresses_form_flow")
public final class FinishAddressesFormFlowEventPerformer implements Performer {

    @Override
    public void perform(Flox flox, FloxEvent floxEvent, PerformerCallback performerCallback) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(floxEvent, "event");
        AddressesFloxFlow.Configuration configuration = com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.configurationOf(flox);
        if (configuration != null) {
            Object data = floxEvent.getData();
            if (data != null) {
                FinishAddressesFormFlowEventData finishAddressesFormFlowEventData = (FinishAddressesFormFlowEventData) data;
                Bundle bundle = new Bundle();
                bundle.putString("ADDRESSES_FORM_FLOW_INITIAL_BRICK_ID_EXTRA", finishAddressesFormFlowEventData.getInitialBrickId());
                Map<String, Object> extras = finishAddressesFormFlowEventData.getExtras();
                // Null extras become an empty map, so the Response built here never holds a null
                // map.
                AddressesFloxFlow.Response response = new AddressesFloxFlow.Response(configuration, com.quanerex.android.addresses.core.framework.flox.mapper.events.data.AddressDataMapper.toAddressModel(finishAddressesFormFlowEventData.getAddress()), extras == null ? MapsKt.emptyMap() : extras);
                bundle.putSerializable("ADDRESSES_FORM_FLOW_RESPONSE_EXTRA", response);
                Map<String, Object> eventExtras = finishAddressesFormFlowEventData.getExtras();
                // The bus event gets its own Response, built from the same configuration and
                // extras with the address mapped again, rather than reusing the bundled one.
                OnAddressesFormFlowFinished onAddressesFormFlowFinished = new OnAddressesFormFlowFinished(finishAddressesFormFlowEventData.getInitialBrickId(),
                        new AddressesFloxFlow.Response(configuration, com.quanerex.android.addresses.core.framework.flox.mapper.events.data.AddressDataMapper.toAddressModel(finishAddressesFormFlowEventData.getAddress()), eventExtras == null ? MapsKt.emptyMap() : eventExtras));
                de.greenrobot.event.EventBus bus = com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.eventBusOf(flox);
                if (bus != null) {
                    // A missing bus only skips this post; the topic dispatch below still runs.
                    bus.post(onAddressesFormFlowFinished);
                }
                // Listeners on this topic find the brick id under
                // ADDRESSES_FORM_FLOW_INITIAL_BRICK_ID_EXTRA and the Response under
                // ADDRESSES_FORM_FLOW_RESPONSE_EXTRA.
                DispatcherRegistry.DataDispatcher.dispatch("ON_EVENT_FORM_FLOW_FINISHED_TOPIC", bundle);
                if (performerCallback != null) {
                    // Completion is reported only after both the bus post and the dispatch have
                    // been attempted.
                    performerCallback.onComplete();
                    return;
                }
                return;
            }
            throw new IllegalArgumentException("The finish addresseses form flow performer require the data to be not null.");
        }
    }
}
