/*
 * Step event of type CHANGE_MAP_CARD_VIEW_STATUS that carries one boolean, hide, fixed at
 * construction and read back through getHide.
 */
package com.tortadex.listing.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@StepEventType(eventType = "CHANGE_MAP_CARD_VIEW_STATUS")
public final class ChangeMapCardViewStatus extends StepEvent {
    private final boolean hide;

    public ChangeMapCardViewStatus(boolean hide) {
        // Passes the same type string that the @StepEventType annotation declares.
        super("CHANGE_MAP_CARD_VIEW_STATUS");
        this.hide = hide;
    }

    public final boolean getHide() {
        return this.hide;
    }
}
