/*
 * Turns a hide-bottom-navigation step event into a dispatcher event on the default topic and runs
 * it through the shared DispatcherEventCommand singleton, passing the caller's event map along
 * unchanged. The payload carries only the event type, with no value read from the incoming event.
 */
package com.tortadex.android.listing.command;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.event.command.DispatcherEventCommand;
import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.delta_components.model.event.step.DispatcherEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.listing.model.event.HideBottomNavEvent;

import java.util.Map;

/**
 * Command to hide bottom nav event.
 */
public final class HideBottomNavCommand implements StepEventCommand {

    public static final HideBottomNavCommand INSTANCE = new HideBottomNavCommand();

    /**
     * Callers must pass a HideBottomNavEvent; any other StepEvent fails the cast with a
     * ClassCastException before anything is dispatched.
     */
    @Override
    public void execute(StepEvent event, Map eventMap) {
        LandingUtils.checkParameterNotNull(event, "event");
        HideBottomNavEvent hideBottomNavEvent = (HideBottomNavEvent) event;
        DispatcherEventCommand.INSTANCE.execute(
                new DispatcherEvent(DispatcherEvent.DEFAULT_TOPIC_NAME,
                        i.y(EVENT_TYPE_KEY, EVENT_HIDE_BOTTOM_NAV),
                        false
                ),
                eventMap
        );
    }

    public static final String EVENT_TYPE_KEY = "EVENT_TYPE_KEY";
    public static final String EVENT_HIDE_BOTTOM_NAV = "HIDE_BOTTOM_NAV_EVENT";
}
