/*
 * Turns a show-bottom-navigation step event into a dispatcher event on the default topic and hands
 * it, with the caller's event map, to DispatcherEventCommand. It mirrors the hide command and
 * differs only in the value stored under EVENT_TYPE_KEY, so a listener can tell the two apart by
 * that value alone.
 */
package com.tortadex.android.listing.command;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.event.command.DispatcherEventCommand;
import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.delta_components.model.event.step.DispatcherEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.listing.model.event.ShowBottomNavEvent;

import java.util.Map;

/**
 * Command to show bottom nav event.
 */
public final class ShowBottomNavCommand implements StepEventCommand {

    public static final ShowBottomNavCommand INSTANCE = new ShowBottomNavCommand();

    /**
     * A StepEvent that is not a ShowBottomNavEvent fails the cast with a ClassCastException, so
     * nothing is dispatched for it.
     */
    @Override
    public void execute(StepEvent event, Map eventMap) {
        LandingUtils.checkParameterNotNull(event, "event");
        ShowBottomNavEvent showBottomNavEvent = (ShowBottomNavEvent) event;
        DispatcherEventCommand.INSTANCE.execute(
                new DispatcherEvent(DispatcherEvent.DEFAULT_TOPIC_NAME,
                        i.y(EVENT_TYPE_KEY, EVENT_SHOW_BOTTOM_NAV),
                        false
                ),
                eventMap
        );
    }

    public static final String EVENT_TYPE_KEY = "EVENT_TYPE_KEY";
    public static final String EVENT_SHOW_BOTTOM_NAV = "SHOW_BOTTOM_NAV_EVENT";
}
