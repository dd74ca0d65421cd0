/*
 * Step event model whose type is fixed to "REQUEST_PERMISSIONS", both in its annotation and in the
 * value its constructor passes to StepEvent, with no other fields.
 */
package com.tortadex.transferscan.model.event;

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
