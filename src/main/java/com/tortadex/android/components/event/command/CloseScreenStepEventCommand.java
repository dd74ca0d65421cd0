/*
 * Closes the current screen by running the onBackPressed callback; the event's content and the map
 * are ignored.
 */
package com.tortadex.android.components.event.command;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseScreenStepEventCommand implements StepEventCommand {

    private final Function0<Unit> onBackPressed;

    @Override
    public void execute(StepEvent event, Map<String, ?> map) {
        LandingUtils.checkParameterNotNull(event, "event");
        this.onBackPressed.invoke();
    }

    public CloseScreenStepEventCommand(Function0<Unit> onBackPressed) {
        LandingUtils.checkParameterNotNull(onBackPressed, "onBackPressed");
        this.onBackPressed = onBackPressed;
    }

}
