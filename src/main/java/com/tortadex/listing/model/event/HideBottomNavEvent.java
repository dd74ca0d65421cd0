/*
 * Step event with no payload whose type string is held in the public constant
 * HIDE_BOTTOM_NAV_EVENT, which the constructor reuses. It also exposes a Companion holder
 * instance.
 */
package com.tortadex.listing.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@StepEventType(eventType = "HIDE_BOTTOM_NAV_EVENT")
public final class HideBottomNavEvent extends StepEvent {
    public static final String HIDE_BOTTOM_NAV_EVENT = "HIDE_BOTTOM_NAV_EVENT";

    /**
     * Created once at class initialization; its class declares no members.
     */
    public static final HideBottomNavEventCompanion Companion = new HideBottomNavEventCompanion();

    public HideBottomNavEvent() {
        super(HIDE_BOTTOM_NAV_EVENT);
    }
}
