/*
 * Shows the event's message as a Toast, using the context of the container given at construction.
 * The container may be null.
 */
package com.tortadex.android.components.event.command;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tortadex.delta_components.model.event.step.EphemeralMessageEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

public final class EphemeralMessageEventCommand implements StepEventCommand {

    private final ViewGroup parentContainer;

    @Override
    public void execute(StepEvent event, Map<String, ?> map) {
        int duration;
        LandingUtils.checkParameterNotNull(event, "event");
        EphemeralMessageEvent messageEvent = (EphemeralMessageEvent) event;
        EphemeralMessageEvent.Duration messageDuration = messageEvent.getDuration();
        // The values are Toast's own: LONG maps to 1, LENGTH_LONG. Every other duration maps to 0,
        // LENGTH_SHORT.
        switch (messageDuration) {
            default: {
                duration = 0;
                break;
            }
            case LONG: {
                duration = 1;
                break;
            }
        }
        View view = parentContainer;
        // The context comes from the container, so it is null when no container was supplied.
        Context context = view != null ? view.getContext() : null;
        Toast.makeText(context, messageEvent.getMessage(), duration).show();
    }

    public EphemeralMessageEventCommand(ViewGroup parentContainer) {
        this.parentContainer = parentContainer;
    }

}
