/*
 * Step event with no fields of its own; its constructor passes the REQUEST_PERMISSIONS type string
 * that its StepEventType annotation also declares.
 */
package com.tortadex.its.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@StepEventType(
   eventType = "REQUEST_PERMISSIONS"
)
@Model
public final class RequestPermissionsEvent extends StepEvent {
   public RequestPermissionsEvent() {
      super("REQUEST_PERMISSIONS");
   }
}
