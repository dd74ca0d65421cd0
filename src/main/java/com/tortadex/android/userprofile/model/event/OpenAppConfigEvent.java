/*
 * A step event with no data of its own. The same OPEN_APP_CONFIG type string appears both in the
 * @StepEventType annotation and in the StepEvent constructor call.
 */
package com.tortadex.android.userprofile.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@StepEventType(
        eventType = "OPEN_APP_CONFIG"
)
public final class OpenAppConfigEvent extends StepEvent {

    private static final String eventType = "OPEN_APP_CONFIG";

    public OpenAppConfigEvent() {
        super(eventType);
    }
}
