/*
 * Step event with no payload whose type is the literal OPEN_APP_CONFIG, given both in its
 * annotation and to the superclass constructor.
 */
package com.tortadex.listing.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@StepEventType(eventType = "OPEN_APP_CONFIG")
public final class OpenAppConfigEvent extends StepEvent {
    public OpenAppConfigEvent() {
        super("OPEN_APP_CONFIG");
    }
}
