/*
 * Immutable, serializable payload for the show-tooltip event: the tag of the view to anchor the
 * tooltip to, and the tooltip's settings. The performer reads both fields through the getters.
 * equals, hashCode and toString are built from the same two fields, so instances compare by value.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.events.showTooltip.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

@Model
public final class ShowTooltipEventData implements Serializable {
    public static final ShowTooltipEventDataCompanion Companion = new ShowTooltipEventDataCompanion();
    /**
     * Same string as the eventType on the performer's FloxEventType annotation, which ties this
     * payload to that performer.
     */
    public static final String TYPE = "xprodfe_show_tooltip";
    private final String brickId;
    private final TooltipData tooltip;

    /**
     * Only tooltip is checked here. brickId may be null at construction; the performer rejects a
     * null brickId when the event runs.
     */
    public ShowTooltipEventData(final String brickId, final TooltipData tooltip) {
        LandingUtils.checkParameterNotNull(tooltip, "tooltip");
        this.brickId = brickId;
        this.tooltip = tooltip;
    }

    @Override // java.lang.Object
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowTooltipEventData)) {
            return false;
        }
        ShowTooltipEventData showTooltipEventData = (ShowTooltipEventData) obj;
        if (!LandingUtils.equalsNullSafe(this.brickId, showTooltipEventData.brickId)) {
            return false;
        }
        return LandingUtils.equalsNullSafe(this.tooltip, showTooltipEventData.tooltip);
    }

    public final String getBrickId() {
        return this.brickId;
    }

    public final TooltipData getTooltip() {
        return this.tooltip;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String id = this.brickId;
        // A null brickId counts as 0, so such an instance hashes to tooltip.hashCode() alone.
        // Otherwise the result is 31 times the id's hash plus the tooltip's hash, matching the
        // fields equals compares.
        return this.tooltip.hashCode() + ((id != null ? id.hashCode() : 0) * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("ShowTooltipEventData(brickId=");
        sb.append(this.brickId);
        sb.append(", tooltip=");
        sb.append(this.tooltip);
        sb.append(")");
        return sb.toString();
    }
}
