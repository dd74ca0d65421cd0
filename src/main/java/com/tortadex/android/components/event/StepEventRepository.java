/*
 * Declares a registry that pairs step-event classes with command objects, lets callers register,
 * replace, load and clear those commands, and dispatches a list of events with a fallback callback
 * for events that no command handles.
 */
package com.tortadex.android.components.event;

import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.delta_components.model.event.step.StepEvent;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public interface StepEventRepository {
    StepEventRepository addCustomEvent(Map<Class<? extends StepEvent>, ? extends StepEventCommand> customStepEvents);

    void clear();

    void executeEvents(Function2 executeCustomEvent,List<? extends StepEvent> stepEvents,Map<String, ? extends Object> map);

    List<Class<? extends StepEvent>> getStepEvents();

    void loadDefaultEvents(List<? extends StepEventCommand> defaultStepEventCommands);

    StepEventRepository replaceStepEventCommand(Class<? extends StepEvent> key, StepEventCommand stepEventCommand);
}
