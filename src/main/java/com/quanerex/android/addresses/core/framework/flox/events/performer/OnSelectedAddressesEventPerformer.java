/*
 * Publishes the address carried by an on_selected_address event, or null when the event has none.
 * The address is mapped to an AddressModel and sent twice: inside an AddressesSelectedEvent posted
 * on the flow's event bus when one exists, and in a Bundle under ADDRESSES_MODEL dispatched on
 * ON_EVENTS_LIST_VIEW_TOPIC. Missing event data raises IllegalArgumentException.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import android.os.Bundle;

import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.addresses.core.framework.flox.events.data.AddressData;
import com.quanerex.android.addresses.core.framework.flox.events.data.OnSelectedAddressEventData;
import com.quanerex.android.addresses.core.model.AddressModel;
import com.quanerex.android.addresses.core.presentation.view.list.AddressesSelectedEvent;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;

@FloxKeyArg(dataType = OnSelectedAddressEventData.class, key = "on_selected_address")
public final class OnSelectedAddressesEventPerformer implements Performer {
    @Override
    public void perform(Flox flox, FloxEvent floxEvent, PerformerCallback performerCallback) {
        // Checks both arguments and returns the event's data
        Object data = com.google.maps.android.clustering.c.h(flox, "flox", floxEvent, "event");
        if (data != null) {
            OnSelectedAddressEventData onSelectedAddressEventData = (OnSelectedAddressEventData) data;
            Bundle bundle = new Bundle();
            AddressModel addressModel = null;
            AddressData address = onSelectedAddressEventData.getAddress();
            // An absent address is allowed: the bundle then holds null under ADDRESSES_MODEL
            // instead of leaving the key out.
            if (address != null) {
                addressModel = com.quanerex.android.addresses.core.framework.flox.mapper.events.data.AddressDataMapper.toAddressModel(address);
            }
            bundle.putSerializable("ADDRESSES_MODEL", addressModel);
            AddressData selectedAddress = onSelectedAddressEventData.getAddress();
            // The address is mapped again for the bus event, with the same rule that no address
            // gives a null model.
            AddressesSelectedEvent addressesSelectedEvent = new AddressesSelectedEvent(selectedAddress != null ? com.quanerex.android.addresses.core.framework.flox.mapper.events.data.AddressDataMapper.toAddressModel(selectedAddress) : null);
            de.greenrobot.event.EventBus bus = com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.eventBusOf(flox);
            if (bus != null) {
                // Without a bus, only this post is skipped; the dispatch below still happens.
                bus.post(addressesSelectedEvent);
            }
            DispatcherRegistry.DataDispatcher.dispatch("ON_EVENTS_LIST_VIEW_TOPIC", bundle);
            if (performerCallback != null) {
                // Completion is reported only after both the bus post and the topic dispatch.
                performerCallback.onComplete();
                return;
            }
            return;
        }
        throw new IllegalArgumentException("The on selected address performer require the data to be not null.");
    }
}
