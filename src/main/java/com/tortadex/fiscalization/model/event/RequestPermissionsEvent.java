/*
 * Step event of type REQUEST_PERMISSIONS. The annotation and the super constructor carry the same
 * string, and they must match if either changes.
 */
package com.tortadex.fiscalization.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@StepEventType(eventType = "REQUEST_PERMISSIONS")
@Model
public final class RequestPermissionsEvent extends StepEvent {
    public RequestPermissionsEvent() {
        super("REQUEST_PERMISSIONS");
    }
}
