/*
 * Defines a step event with no payload, registered under the type OPEN_APP_CONFIG.
 */
package com.tortadex.pickup.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@StepEventType(eventType = "OPEN_APP_CONFIG")
@Model
public final class OpenAppConfigEvent extends StepEvent {

    public OpenAppConfigEvent() {
        // The literal repeats the annotation value, so renaming one means renaming the other.
        super("OPEN_APP_CONFIG");
    }
}
