/*
 * Flow fragment for the feature that passes every step event to the base class. When the event is
 * a StopRealTimeTracking, it also dispatches an RTT_EVENTS event carrying the same step info.
 */
package com.tortadex.android.rts.mvvm;

import androidx.camera.core.processing.i;

import com.tortadex.android.components.event.command.DispatcherEventCommand;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.rts.RtsModule;
import com.tortadex.delta_components.model.event.step.DispatcherEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.rts.model.StopRealTimeTracking;

import java.util.Map;

public final class RtsFlowFragment extends FlowFragment {

    /**
     * This is captured once at construction, so a configurator rebuilt after a session clear does
     * not reach this instance.
     */
    public final FluxClientConfigurator configuration = RtsModule.INSTANCE.getConfiguration();

    @Override
    public final void sendStepEvent(StepEvent event, Map stepInfo) {
        super.sendStepEvent(event, stepInfo);

        if(event instanceof StopRealTimeTracking)
            DispatcherEventCommand.INSTANCE.execute(
                    new DispatcherEvent("RTT_EVENTS", i.y("EVENT_TYPE_KEY", "STOP_REAL_TIME_TRACKING"), false),
                    stepInfo);
    }

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return configuration;
    }
}
