/*
 * Step event UPDATE_HEADER_ICON that carries one string, icon. The constructor rejects a null icon
 * through LandingUtils before it stores the value, and getIcon returns the value unchanged.
 */
package com.tortadex.listing.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
@StepEventType(eventType = "UPDATE_HEADER_ICON")
public final class UpdateHeaderIcon extends StepEvent {
    private final String icon;

    /**
     * The event type is set by super before the null check runs.
     */
    public UpdateHeaderIcon(String icon) {
        super("UPDATE_HEADER_ICON");
        LandingUtils.checkParameterNotNull(icon, "icon");
        this.icon = icon;
    }

    public final String getIcon() {
        return this.icon;
    }
}
