/*
 * Step event with no fields of its own; its constructor passes the OPEN_APP_CONFIG type string
 * that its StepEventType annotation also declares.
 */
package com.tortadex.its.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@StepEventType(
   eventType = "OPEN_APP_CONFIG"
)
@Model
public final class OpenAppConfigEvent extends StepEvent {
   public OpenAppConfigEvent() {
      super("OPEN_APP_CONFIG");
   }
}
