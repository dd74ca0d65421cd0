/*
 * Copies the event's string map into a Bundle and publishes it to the event's topic. It uses
 * publishSticky when the event is sticky and publish otherwise. An empty map still publishes an
 * empty Bundle. It is used as the single INSTANCE.
 */
package com.tortadex.android.components.event.command;

import android.os.Bundle;

import com.tortadex.delta_components.model.event.step.DispatcherEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

public final class DispatcherEventCommand implements StepEventCommand {

    public static final DispatcherEventCommand INSTANCE = new DispatcherEventCommand();

    @Override
    public void execute(StepEvent event, Map<String, ?> map) {
        LandingUtils.checkParameterNotNull(event, "event");
        DispatcherEvent dispatcherEvent = (DispatcherEvent) event;
        Bundle bundle = new Bundle();
        // Every value is stored as a string under its own key.
        for (Map.Entry<String, String> entry : ((DispatcherEvent) event).getBundle().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        if (((DispatcherEvent) event).isSticky()) {
            DispatcherRegistry.helper.publishSticky(((DispatcherEvent) event).getTopicName(), bundle);
        } else {
            DispatcherRegistry.helper.publish(((DispatcherEvent) event).getTopicName(), bundle);
        }
    }

    private DispatcherEventCommand() {
    }

}
