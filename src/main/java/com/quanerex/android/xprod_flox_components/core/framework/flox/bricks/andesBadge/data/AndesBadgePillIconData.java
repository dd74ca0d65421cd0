/*
 * Holds three strings for a badge pill icon: a name, an orientation and a content description. The
 * constructor sets them once and getters expose them. Equality and hashing are value-based over
 * all three fields, so two instances built from equal strings compare equal and hash alike.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.data;

import androidx.camera.core.processing.i;

import com.bugsnag.android.d;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

@Model
public final class AndesBadgePillIconData implements Serializable {

    private final String name;

    private final String orientation;

    private final String contentDescription;

    public AndesBadgePillIconData(String name, String orientation, String contentDescription) {
        // All three arguments are passed with their names to d.u before they are stored, and the
        // final fields are never reassigned afterwards.
        d.u(name, "name", orientation, "orientation", contentDescription, "contentDescription");
        this.name = name;
        this.orientation = orientation;
        this.contentDescription = contentDescription;
    }

    @Override
    public int hashCode() {
        // Calls hashCode() directly on contentDescription and name, so both must be non-null here.
        // Orientation goes to i.c along with name's hash times 31 and the constant 31.
        return this.contentDescription.hashCode() + i.c(this.orientation, this.name.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = i.v("AndesBadgePillIconData(name=", this.name, ", orientation=", this.orientation,
                ", contentDescription=");
        return unnamed.CameraOptionsHelper.appendObjectAndString(builder, this.contentDescription, ")");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndesBadgePillIconData)) {
            return false;
        }
        AndesBadgePillIconData andesBadgePillIconData = (AndesBadgePillIconData) obj;
        // Fields are compared in declaration order, and the method returns false at the first
        // mismatch. These are the same three fields hashCode reads, which keeps equals and
        // hashCode consistent.
        if (!LandingUtils.areEqual(this.name, andesBadgePillIconData.name)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.orientation, andesBadgePillIconData.orientation)) {
            return false;
        }
        return LandingUtils.areEqual(this.contentDescription, andesBadgePillIconData.contentDescription);
    }

    public final String getContentDescription() {
        return this.contentDescription;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOrientation() {
        return this.orientation;
    }
}
