/*
 * Runs the main deliver flow using the deliver module's shared configurator. Each step event goes
 * to the base class. A StopRealTimeTracking event additionally dispatches an "RTT_EVENTS" event
 * with the same map. Between onStart and onStop the fragment subscribes to
 * "notification_arrive_topic" and turns a notification's action_type into a navigation step.
 */
package com.tortadex.android.deliver.mvvm;

import android.os.Bundle;

import androidx.camera.core.processing.i;

import com.tortadex.android.components.event.command.DispatcherEventCommand;
import com.tortadex.android.deliver.DeliverModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.deliver.model.event.StopRealTimeTracking;
import com.tortadex.delta_components.model.event.step.DispatcherEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

import java.util.Map;

public final class DeliverFlowFragment extends FlowFragment implements Subscriber {
  /**
   * Captured once per instance, so a fragment created before a session clear keeps the earlier
   * configurator.
   */
  public final FluxClientConfigurator flowConfiguration = DeliverModule.INSTANCE.getFluxConfiguration();

    @Override // com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
    public final FluxClientConfigurator getConfiguration() {
        return this.flowConfiguration;
    }

    @Override // com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
    public void sendStepEvent(StepEvent stepEvent, Map map) {
        super.sendStepEvent(stepEvent, map);
        // The base handling runs first for every event; only this subtype adds the extra dispatch.
        if (stepEvent instanceof StopRealTimeTracking) {
            // The event's payload comes from i.y with the key EVENT_TYPE_KEY and the value
            // STOP_REAL_TIME_TRACKING.
            DispatcherEventCommand.INSTANCE.execute(new DispatcherEvent("RTT_EVENTS", i.y("EVENT_TYPE_KEY", "STOP_REAL_TIME_TRACKING"), false), map);
        }
    }

    // Maps the action of an arrived notification to the flow transition it triggers
    @Override // com.quanerex.android.data_dispatcher.core.Subscriber
    public void onEvent(Bundle bundle) {
        String nextStep;
        String actionType = bundle.getString("action_type");
        // A missing or unknown action_type leaves nextStep null, and nothing happens. For example,
        // "receiver_absent" navigates with "to_buyer_absent_step".
        if (actionType != null) {
            switch (actionType) {
                case "wrong_address":
                    nextStep = "to_wrong_address_step";
                    break;
                case "receiver_absent":
                    nextStep = "to_buyer_absent_step";
                    break;
                case "ok_address":
                    nextStep = "to_correct_address_step";
                    break;
                case "receiver_presence":
                    nextStep = "to_buyer_present_step";
                    break;
                default:
                    nextStep = null;
                    break;
            }
        } else {
            nextStep = null;
        }
        if (nextStep != null) {
            getViewModel().navigate(nextStep, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment listens only while started; onStop unsubscribes before calling super,
        // mirroring this order.
        DispatcherRegistry.helper.subscribe("notification_arrive_topic", this);
    }

    @Override
    public void onStop() {
        DispatcherRegistry.helper.unsubscribe("notification_arrive_topic", this);
        super.onStop();
    }

    @Override // com.quanerex.android.data_dispatcher.core.Subscriber
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override // com.quanerex.android.data_dispatcher.core.Subscriber
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
