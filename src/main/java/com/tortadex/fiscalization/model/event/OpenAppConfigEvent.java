/*
 * Step event of type OPEN_APP_CONFIG. The annotation and the super constructor repeat the same
 * type string, so change both together.
 */
package com.tortadex.fiscalization.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@StepEventType(eventType = "OPEN_APP_CONFIG")
@Model
public final class OpenAppConfigEvent extends StepEvent {
    public OpenAppConfigEvent() {
        super("OPEN_APP_CONFIG");
    }
}
