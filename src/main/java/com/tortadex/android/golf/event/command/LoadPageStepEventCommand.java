/*
 * Adapts a load-page function to the StepEventCommand interface. execute null-checks the event,
 * casts it to LoadPageEvent and passes it, together with the extras map, to the function given at
 * construction. Any other StepEvent type makes the cast throw ClassCastException.
 */
package com.tortadex.android.golf.event.command;

import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.android.golf.event.LoadPageEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class LoadPageStepEventCommand implements StepEventCommand {
    private final Function2 loadPage;

    @Override // com.tortadex.android.components.event.command.StepEventCommand
    public void execute(StepEvent stepEvent, Map<String, ? extends Object> map) {
        LandingUtils.checkParameterNotNull(stepEvent, "event");
        LoadPageEvent loadPageEvent = (LoadPageEvent) stepEvent;
        this.loadPage.invoke(loadPageEvent, map);
    }

    public LoadPageStepEventCommand(Function2 loadPage) {
        LandingUtils.checkParameterNotNull(loadPage, "loadPage");
        this.loadPage = loadPage;
    }
}
