/*
 * Value object pairing a string id with an int position on top of MapPoint. equals, hashCode and
 * toString use only these two fields, so two instances with the same id and position compare equal
 * regardless of MapPoint state.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.android.maps.MapPoint;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class MapPointWithPosition extends MapPoint {
    private final String id;
    private final int position;

    public MapPointWithPosition(String id, int position) {
        this.id = id;
        this.position = position;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapPointWithPosition)) {
            return false;
        }
        MapPointWithPosition mapPointWithPosition = (MapPointWithPosition) obj;
        // The ids are compared null-safely through LandingUtils, and the positions must match
        // exactly.
        return LandingUtils.equalsNullSafe(this.id, mapPointWithPosition.id) && this.position == mapPointWithPosition.position;
    }

    public final String getId() {
        return this.id;
    }

    public final int getPosition() {
        return this.position;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the two fields with the usual multiplier of 31. For example, an id hash of 10
        // and position 2 give 312.
        return this.id.hashCode() * 31 + this.position;
    }

    @Override // java.lang.Object
    public String toString() {
        return "MapPointWithPosition(id=" + this.id + ", position=" + this.position + ")";
    }
}
