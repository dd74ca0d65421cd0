/*
 * Step event with no payload whose type is the literal REQUEST_PERMISSIONS, given both in its
 * annotation and to the superclass constructor.
 */
package com.tortadex.listing.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@StepEventType(eventType = "REQUEST_PERMISSIONS")
public final class RequestPermissionsEvent extends StepEvent {
    public RequestPermissionsEvent() {
        super("REQUEST_PERMISSIONS");
    }
}
