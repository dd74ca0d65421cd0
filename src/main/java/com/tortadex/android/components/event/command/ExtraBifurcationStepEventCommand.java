/*
 * Chooses a follow-up event from an extra value. It reads the map entry under the event's extraKey
 * and looks that value up in the event's valueEvent table. If no event is found there, it falls
 * back to onFalseEvent. The chosen event is posted with the map.
 */
package com.tortadex.android.components.event.command;

import com.tortadex.delta_components.model.event.step.ExtraBifurcationEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.jvm.functions.Function3;

public final class ExtraBifurcationStepEventCommand implements StepEventCommand {

    private final Function3 onEventPosted;

    @Override
    public void execute(StepEvent event, Map<String, ?> map) {
        LandingUtils.checkParameterNotNull(event, "event");
        ExtraBifurcationEvent extraBifurcationEvent = (ExtraBifurcationEvent) event;
        Object extra = map != null ? map.get(extraBifurcationEvent.getExtraKey()) : null;
        // For example, extra "yes" with valueEvent {"yes": "GO"} yields "GO". A missing map or
        // entry looks up null.
        String newEvent = extraBifurcationEvent.getValueEvent().get(extra);
        if (newEvent == null) {
            newEvent = extraBifurcationEvent.getOnFalseEvent();
        }
        // If there is neither a match nor an onFalseEvent, nothing is posted.
        if (newEvent != null) {
            onEventPosted.invoke("EXTRA_BIFURCATION_EVENT", newEvent, map);
        }
    }

    public ExtraBifurcationStepEventCommand(Function3 onEventPosted) {
        LandingUtils.checkParameterNotNull(onEventPosted, "onEventPosted");
        this.onEventPosted = onEventPosted;
    }

}
