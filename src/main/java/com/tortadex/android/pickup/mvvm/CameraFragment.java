/*
 * Handles step events for a camera screen in the pickup flow. Every event goes to the base flow
 * handler first. A pickup connection event also moves the flow view model to the event's
 * connection id, with its outputs merged with this fragment's step event map. The fragment also
 * supplies the Pickup singleton's configurator, its layout ids, and a permission call sequence run
 * at creation.
 */
package com.tortadex.android.pickup.mvvm;

import android.Manifest;
import android.os.Bundle;

import com.facebook.appevents.integrity.a;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.fluxclient.mvvm.flow.FlowViewModel;
import com.tortadex.android.golf.core.ViewConfiguration2;
import com.tortadex.android.pickup.Pickup;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.driver.R;
import com.tortadex.pickup.model.event.PickupConnectionEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class CameraFragment extends FlowFragment {

    /**
     * Read once when the fragment is constructed; getConfiguration returns this same object.
     */
    public final FluxClientConfigurator configuration = Pickup.instance.getConfigurator();

    @Override
    public final void sendStepEvent(StepEvent event, Map map) {
        Map parameters;
        LandingUtils.checkParameterNotNull(event, "event");
        // The base handler sees every event, while the navigation below happens only for pickup
        // connection events.
        super.sendStepEvent(event, map);
        if (event instanceof PickupConnectionEvent) {
            PickupConnectionEvent pickupConnectionEvent = (PickupConnectionEvent) event;
            if (pickupConnectionEvent.getOutputs() == null) {
                parameters = getStepEventMap();
            } else {
                Map eventParameters = pickupConnectionEvent.getOutputs();
                if (eventParameters != null) {
                    // toMutableMap gives a new map, so the putAll below leaves the event's outputs
                    // unchanged; outputs {a=1, b=2} with step map {b=3} give {a=1, b=3}.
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
            // A null cacheable flag is passed as false.
            viewModel.goToStep(target, replace != null ? replace.booleanValue() : false, parameters);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        com.facebook.appevents.internal.d.y(this, a.u(permission));
        // The second call with the same permission runs only when this check, given the fragment
        // and that permission, returns true.
        if (com.facebook.appevents.internal.d.A(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            com.facebook.appevents.internal.d.y(this, a.u(permission));
        }
    }

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }

    @Override
    public final ViewConfiguration2 createViewConfiguration() {
        return new ViewConfiguration2(R.layout.pickup_camera_step_fragment, R.id.pickup_camera_parent_container, R.id.pickup_camera_content_stub, R.id.pickup_camera_header_layout);
    }
}
