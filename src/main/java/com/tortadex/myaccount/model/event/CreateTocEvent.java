/*
 * A serializable step event with no payload; its type string appears twice, once in the annotation
 * and once in the call to super, and the two are kept identical.
 */
package com.tortadex.myaccount.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@StepEventType(
        eventType = "CREATE_TOC_EVENT"
)
public final class CreateTocEvent extends StepEvent {

    public CreateTocEvent() {
        super("CREATE_TOC_EVENT");
    }
}
