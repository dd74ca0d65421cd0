/*
 * Handles step events for the pickup flow screen. Every event goes to the base flow handler first.
 * A pickup connection event also sends the flow view model to its connection id, with the event
 * outputs merged with this fragment's step event map. The configuration is the Pickup singleton's
 * configurator, captured at construction.
 */
package com.tortadex.android.pickup.mvvm;

import android.os.Bundle;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.fluxclient.mvvm.flow.FlowViewModel;
import com.tortadex.android.pickup.Pickup;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.pickup.model.event.PickupConnectionEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class PickupFlowFragment extends FlowFragment {

    public final FluxClientConfigurator configuration = Pickup.instance.getConfigurator();

    @Override
    public final void sendStepEvent(StepEvent event, Map map) {
        Map parameters;
        LandingUtils.checkParameterNotNull(event, "event");
        super.sendStepEvent(event, map);
        if (event instanceof PickupConnectionEvent) {
            PickupConnectionEvent pickupConnectionEvent = (PickupConnectionEvent) event;
            if (pickupConnectionEvent.getOutputs() == null) {
                // When the event has no outputs, only the fragment's step event map is sent to the
                // next step.
                parameters = getStepEventMap();
            } else {
                Map eventParameters = pickupConnectionEvent.getOutputs();
                if (eventParameters != null) {
                    // A new map is built so the putAll below leaves the event's outputs unchanged;
                    // outputs {x=1} with step map {x=2, y=3} yield {x=2, y=3}.
                    parameters = MapsKt.toMutableMap(eventParameters);
                } else {
                    parameters = new LinkedHashMap();
                }
                // Fragment parameters override those carried by the event
                parameters.putAll(getStepEventMap());
            }
            FlowViewModel viewModel = getViewModel();
            String target = pickupConnectionEvent.getConnectionId();
            Boolean replace = pickupConnectionEvent.getCacheable();
            // A missing cacheable flag is treated as false.
            viewModel.goToStep(target, replace != null ? replace.booleanValue() : false, parameters);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Pickup.instance.getConfigurator();
    }

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
