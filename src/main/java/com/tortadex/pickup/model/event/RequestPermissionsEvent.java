/*
 * Defines a step event with no payload, registered under the type REQUEST_PERMISSIONS.
 */
package com.tortadex.pickup.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@StepEventType(eventType = "REQUEST_PERMISSIONS")
@Model
public final class RequestPermissionsEvent extends StepEvent {

    public RequestPermissionsEvent() {
        // The literal repeats the annotation value, so renaming one means renaming the other.
        super("REQUEST_PERMISSIONS");
    }
}
