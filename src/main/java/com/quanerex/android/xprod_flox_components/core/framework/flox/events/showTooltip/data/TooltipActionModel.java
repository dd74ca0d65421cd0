/*
 * Serializable value for one tooltip button: its label, the name of a button hierarchy and the
 * callback to run, all required to be non-null. The performer turns it into a UI TooltipAction. It
 * looks the hierarchy string up by exact enum constant name.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.events.showTooltip.data;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

@Model
public final class TooltipActionModel implements Serializable {
    private final Function2 event;
    private final String hierarchy;
    private final String label;

    /**
     * Each argument is checked in order, so a null label fails before hierarchy or event are
     * examined.
     */
    public TooltipActionModel(final String label, final String hierarchy, final Function2 event) {
        LandingUtils.checkParameterNotNull(label, "label");
        LandingUtils.checkParameterNotNull(hierarchy, "hierarchy");
        LandingUtils.checkParameterNotNull(event, "event");
        this.label = label;
        this.hierarchy = hierarchy;
        this.event = event;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds all three fields, label first, so the result agrees with equals. The event's part
        // comes from the function object's own hashCode.
        return this.event.hashCode() + i.c(this.hierarchy, this.label.hashCode() * 31, 31);
    }

    @Override // java.lang.Object
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TooltipActionModel)) {
            return false;
        }
        TooltipActionModel tooltipActionModel = (TooltipActionModel) obj;
        if (!LandingUtils.equalsNullSafe(this.label, tooltipActionModel.label)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.hierarchy, tooltipActionModel.hierarchy)) {
            return false;
        }
        // Two models with equal label and hierarchy strings are equal only if their event objects
        // are equal under the function object's own equals.
        return LandingUtils.equalsNullSafe(this.event, tooltipActionModel.event);
    }

    public final Function2 getEvent() {
        return this.event;
    }

    public final String getHierarchy() {
        return this.hierarchy;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override // java.lang.Object
    public String toString() {
        return i.v("TooltipActionModel(label=", this.label, ", hierarchy=", this.hierarchy, ", event=")
                .append(this.event).append(")").toString();
    }
}
