/*
 * Adapts a removal function to the StepEventCommand interface. execute null-checks the event,
 * casts it to RemoveGeofenceEvent and invokes the stored function with it alone, ignoring the
 * extras map.
 */
package com.tortadex.android.golf.event.command;

import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.android.golf.event.RemoveGeofenceEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoveGeofenceStepEventCommand implements StepEventCommand {
    private final Function1<RemoveGeofenceEvent, Unit> remove;

    @Override // com.tortadex.android.components.event.command.StepEventCommand
    public void execute(StepEvent stepEvent, Map<String, ? extends Object> map) {
        LandingUtils.checkParameterNotNull(stepEvent, "event");
        RemoveGeofenceEvent removeGeofenceEvent = (RemoveGeofenceEvent) stepEvent;
        this.remove.invoke(removeGeofenceEvent);
    }

    public RemoveGeofenceStepEventCommand(Function1<? super RemoveGeofenceEvent, Unit> remove) {
        LandingUtils.checkParameterNotNull(remove, "remove");
        // Narrowing the function's parameter type is sound here because the field is only ever
        // invoked with a RemoveGeofenceEvent, which a function over any supertype accepts.
        this.remove = (Function1<RemoveGeofenceEvent, Unit>) remove;
    }
}
