/*
 * Step event with no state of its own; its constructor hands CLOSE_SCREEN_EVENT, the annotation's
 * value, to StepEvent.
 */
package com.tortadex.delta_components.model.event.step;

import com.quanerex.android.commons.serialization.annotations.Model;

@StepEventType(eventType = "CLOSE_SCREEN_EVENT")
@Model
public final class CloseScreenEvent extends StepEvent {

    public CloseScreenEvent() {
        super("CLOSE_SCREEN_EVENT");
    }
}
